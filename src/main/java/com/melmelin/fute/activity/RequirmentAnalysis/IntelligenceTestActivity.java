/*
 * Runs a five-question picture quiz and then opens a result screen with car names chosen from the
 * answers. The `state` field is the index of the question on screen. The previous and next buttons
 * move `state` and redraw the screen through `setViewByState`, and tapping one of the four choices
 * records a letter in `resultMap` under that index. On the last question, the next button scores
 * the answers with `test()` and starts `IntelligenceTestResultActivity`, passing the car names,
 * the answer map and the question list.
 */
package com.melmelin.fute.activity.RequirmentAnalysis;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.melmelin.fute.R;
import com.melmelin.fute.base.BaseActionBarActivity;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Random;

public class IntelligenceTestActivity extends BaseActionBarActivity {


    @BindView(R.id.text_ques)
    TextView text_ques;
    @BindView(R.id.prog)
    ProgressBar prog;
    @BindView(R.id.up)
    TextView up;
    @BindView(R.id.down)
    TextView down;
    @BindView(R.id.img_tuijian)
    ImageView img_tuijian;
    @BindView(R.id.img_a)
    ImageView img_a;
    @BindView(R.id.img_b)
    ImageView img_b;
    @BindView(R.id.img_c)
    ImageView img_c;
    @BindView(R.id.img_d)
    ImageView img_d;
    @BindView(R.id.text_b)
    TextView text_b;
    @BindView(R.id.text_c)
    TextView text_c;
    @BindView(R.id.text_d)
    TextView text_d;
    @BindView(R.id.text_a)
    TextView text_a;

    /**
     * Zero-based index of the current question, from 0 to 4. It is used both to pick the screen
     * content and, as a string, as the key for the answer in `resultMap`.
     */
    int state = 0;
    /**
     * Question texts in display order. Its size (5) decides which question is the last one, and it
     * must match the cases in `setViewByState`.
     */
    ArrayList<String> questions = new ArrayList<>();
    /**
     * Answer letters keyed by question index as a string, for example "2" -> "C". Each key gets
     * the default "A" when its question is first shown, so every question reached has an entry
     * before `test()` reads it.
     */
    HashMap<String, String> resultMap = new HashMap<>();


    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_intelligence_test);
    }

    @Override
    public void init() {
        setMiddleName("智能测试", true);

        questions.add("1、下列四代福克斯中，哪一款是新一代福特福克斯？");
        questions.add("2、如果在假期， 您最想开着车去哪里？");
        questions.add("3、如果出去旅行，下列四种情况您最喜欢哪种？");
        questions.add("4、下列几个金融产品您使用过以下哪种？");
        questions.add("5、购置新车，您最关注下面哪个方面？");
        // Shows the first question, which also writes the default "A" for key "0".
        setViewByState(state);
    }

    /**
     * Steps back one question and redraws it. Redrawing resets that question's stored answer to
     * "A" and moves the highlight back to choice A. The button is hidden on the first and last
     * questions.
     */
    @butterknife.OnClick(R.id.up)
    void upClick() {

        if (state >= 0) {
            state -= 1;
            setViewByState(state);
        }
    }


    /**
     * Advances to the next question, or finishes the quiz when the last one (index 4) is showing.
     * Finishing leaves `state` at 4, so the result screen is started again if this is triggered
     * again.
     */
    @butterknife.OnClick(R.id.down)
    void downClick() {

        if (state < questions.size()) {
            if (state == questions.size() - 1) {
                String result = test();

                //前往结果页
                Intent i = new Intent(IntelligenceTestActivity.this, IntelligenceTestResultActivity.class);
                // Sends the result string, which is one car name or two names joined by ";;".
                i.putExtra("carName", result);

                // The answer map goes inside a nested Bundle as a Serializable value, which
                // `HashMap` satisfies, under the key "bundle".
                Bundle bundle = new Bundle();
                bundle.putSerializable("resultMap", resultMap);
                i.putExtra("bundle", bundle);
                i.putStringArrayListExtra("questions",questions);
                startActivity(i);
            } else {

                setViewByState(++state);
            }

        }
    }


    @Override
    public void setData() {

    }

    /**
     * Records the tapped choice for the current question and moves the highlight to it. The chosen
     * image gets the stroke drawable and its label gets the `item_nomar` color, while the other
     * three lose the background and get `textcolor3`. Tapping again overwrites the previous letter
     * for the same key.
     */
    @butterknife.OnClick({R.id.lin_chioce_a, R.id.lin_chioce_b, R.id.lin_chioce_c, R.id.lin_chioce_d})
    void imgClick(View view) {
        switch (view.getId()) {
            case R.id.lin_chioce_a:
                img_a.setBackground(getResources().getDrawable(R.drawable.shape_img_strock));
                img_b.setBackground(null);
                img_c.setBackground(null);
                img_d.setBackground(null);
                text_a.setTextColor(getResources().getColor(R.color.item_nomar));
                text_b.setTextColor(getResources().getColor(R.color.textcolor3));
                text_c.setTextColor(getResources().getColor(R.color.textcolor3));
                text_d.setTextColor(getResources().getColor(R.color.textcolor3));
                // The key is the current index as text, so on question 3 a tap on A stores "3" ->
                // "A".
                resultMap.put(String.valueOf(state), "A");
                break;
            case R.id.lin_chioce_b:
                img_b.setBackground(getResources().getDrawable(R.drawable.shape_img_strock));
                img_a.setBackground(null);
                img_c.setBackground(null);
                img_d.setBackground(null);
                text_b.setTextColor(getResources().getColor(R.color.item_nomar));
                text_a.setTextColor(getResources().getColor(R.color.textcolor3));
                text_c.setTextColor(getResources().getColor(R.color.textcolor3));
                text_d.setTextColor(getResources().getColor(R.color.textcolor3));
                resultMap.put(String.valueOf(state), "B");
                break;
            case R.id.lin_chioce_c:
                img_c.setBackground(getResources().getDrawable(R.drawable.shape_img_strock));
                img_b.setBackground(null);
                img_a.setBackground(null);
                img_d.setBackground(null);
                text_c.setTextColor(getResources().getColor(R.color.item_nomar));
                text_b.setTextColor(getResources().getColor(R.color.textcolor3));
                text_a.setTextColor(getResources().getColor(R.color.textcolor3));
                text_d.setTextColor(getResources().getColor(R.color.textcolor3));
                resultMap.put(String.valueOf(state), "C");
                break;
            case R.id.lin_chioce_d:
                img_d.setBackground(getResources().getDrawable(R.drawable.shape_img_strock));
                img_b.setBackground(null);
                img_c.setBackground(null);
                img_a.setBackground(null);
                text_d.setTextColor(getResources().getColor(R.color.item_nomar));
                text_b.setTextColor(getResources().getColor(R.color.textcolor3));
                text_c.setTextColor(getResources().getColor(R.color.textcolor3));
                text_a.setTextColor(getResources().getColor(R.color.textcolor3));
                resultMap.put(String.valueOf(state), "D");
                break;
        }
    }

    /**
     * Redraws the whole question screen for index `i`: it resets the highlight to choice A, sets
     * the question text, progress, images and labels, and toggles the navigation buttons. `i` must
     * be a valid index into `questions`, otherwise `questions.get(i)` throws.
     */
    private void setViewByState(int i) {
        img_a.setBackground(getResources().getDrawable(R.drawable.shape_img_strock));
        img_b.setBackground(null);
        img_c.setBackground(null);
        img_d.setBackground(null);
        text_a.setTextColor(getResources().getColor(R.color.item_nomar));
        text_b.setTextColor(getResources().getColor(R.color.textcolor3));
        text_c.setTextColor(getResources().getColor(R.color.textcolor3));
        text_d.setTextColor(getResources().getColor(R.color.textcolor3));
        text_ques.setText(questions.get(i));
        // Progress runs in steps of 20: index 0 gives 20 and index 4 gives 100.
        prog.setProgress(20 + i * 20);
        switch (i) {
            case 0:
                img_a.setImageResource(R.mipmap.test_04);
                img_b.setImageResource(R.mipmap.test_02);
                img_c.setImageResource(R.mipmap.test_03);
                img_d.setImageResource(R.mipmap.test_011);
                text_a.setText("A.");
                text_b.setText("B.");
                text_c.setText("C.");
                text_d.setText("D.");
                up.setVisibility(View.GONE);
                // Each case stores "A" as the default answer, matching the highlight set above.
                // Returning to a question therefore discards the earlier choice.
                resultMap.put(String.valueOf(i), "A");

                break;
            case 1:
                img_a.setImageResource(R.mipmap.test05);
                img_b.setImageResource(R.mipmap.test06);
                img_c.setImageResource(R.mipmap.test07);
                img_d.setImageResource(R.mipmap.test08);
                text_a.setText("A.城市地标");
                text_b.setText("B.自然风光");
                text_c.setText("C.商圈购物");
                text_d.setText("D.宅在家里");
                up.setVisibility(View.VISIBLE);

                resultMap.put(String.valueOf(i), "A");

                break;
            case 2:
                img_a.setImageResource(R.mipmap.test09);
                img_b.setImageResource(R.mipmap.test10);
                img_c.setImageResource(R.mipmap.test11);
                img_d.setImageResource(R.mipmap.test12);
                text_a.setText("A.一个人旅行");
                text_b.setText("B.两个人旅行");
                text_c.setText("C.一家三口旅行");
                text_d.setText("D.全家旅行（七个人）");
                resultMap.put(String.valueOf(i), "A");

                break;
            case 3:
                img_a.setImageResource(R.mipmap.test13);
                img_b.setImageResource(R.mipmap.test14);
                img_c.setImageResource(R.mipmap.test15);
                img_d.setImageResource(R.mipmap.test16);
                text_a.setText("A.蚂蚁花呗");
                text_b.setText("B.京东白条");
                text_c.setText("C.唯品花");
                text_d.setText("D.以上都没有");
                // Sets the next button's label back from the finish text that question 4 shows, in
                // case the user came back from it.
                down.setText("下一题");
                resultMap.put(String.valueOf(i), "A");
                break;
            case 4:
                img_a.setImageResource(R.mipmap.test17);
                img_b.setImageResource(R.mipmap.test18);
                img_c.setImageResource(R.mipmap.test19);
                img_d.setImageResource(R.mipmap.test20);
                text_a.setText("A.动力");
                text_b.setText("B.舒适");
                text_c.setText("C.安全");
                text_d.setText("D.油耗");

                resultMap.put(String.valueOf(i), "A");
                // The back button is hidden on the last question, so the user can only finish from
                // here.
                up.setVisibility(View.GONE);
                down.setText("完成");
                break;
        }
    }

    /**
     * Maps the answers at keys "1", "2" and "3" to a result string through a fixed decision tree;
     * keys "0" and "4" are not consulted. The first level checks whether key 1 is A or B, the
     * second whether key 2 is A or B, and the third whether key 3 is A, B or C. Some leaves pick
     * between two strings with `getRandom()`. For example, answers 1="A", 2="B", 3="D" return the
     * single fixed name in the first inner else without any coin flip.
     */
    private String test() {
        // Relies on every key from "1" to "3" being present, which holds once question 4 has been
        // shown.
        if ((resultMap.get("1").equals("A")) || (resultMap.get("1").equals("B"))) {
            if ((resultMap.get("2").equals("A")) || (resultMap.get("2").equals("B"))) {
                if ((resultMap.get("3").equals("A")) || (resultMap.get("3").equals("B")) || (resultMap.get("3").equals("C"))) {
                    if (getRandom() == 0) {
                        return "翼虎;;锐界";
                    } else {
                        return "全新福特领界;;锐界";
                    }
                } else {
                    return "翼搏";
                }
            } else {
                if ((resultMap.get("3").equals("A")) || (resultMap.get("3").equals("B")) || (resultMap.get("3").equals("C"))) {
                    if (getRandom() == 0) {
                        return "翼虎;;锐界";
                    } else {
                        return "全新福特领界;;锐界";
                    }
                } else {
                    if (getRandom() == 0) {
                        return "翼虎";
                    } else {
                        return "全新福特领界";
                    }
                }
            }

        } else {
            if ((resultMap.get("2").equals("A")) || (resultMap.get("2").equals("B"))) {
                if ((resultMap.get("3").equals("A")) || (resultMap.get("3").equals("B")) || (resultMap.get("3").equals("C"))) {
                    if (getRandom() == 0) {
                        return "福克斯;;蒙迪欧";
                    } else {
                        return "新一代福克斯;;蒙迪欧";
                    }
                } else {
                    // Two independent flips choose one of four pairs, each with probability 1/4.
                    if (getRandom() == 0) {
                        if (getRandom() == 0) {
                            return "福睿斯;;福克斯";
                        } else {
                            return "新福睿斯;;福克斯";
                        }
                    } else {
                        if (getRandom() == 0) {
                            return "福睿斯;;新一代福克斯";
                        } else {
                            return "新福睿斯;;新一代福克斯";
                        }
                    }
                }
            } else {

                if ((resultMap.get("3").equals("A")) || (resultMap.get("3").equals("B")) || (resultMap.get("3").equals("C"))) {
                    return "蒙迪欧;;金牛座";
                } else {
                    if (getRandom() == 0) {
                        return "福克斯;;蒙迪欧";

                    } else {
                        return "新一代福克斯;;蒙迪欧";
                    }
                }
            }
        }
    }

    /**
     * Returns 0 or 1 like a coin flip and prints the value to standard output. A new `Random` is
     * created on each call.
     */
    private int getRandom() {
        Random rand = new Random();
        // Out of 0..99 there are 50 even and 50 odd values, so 0 and 1 are equally likely.
        int index = rand.nextInt(100) % 2;
        System.out.println("------------------------- index : " + index);
        return index;
    }

    @Override
    public void loadData() {

    }

    @Override
    public void onClick(View view) {

    }

}
