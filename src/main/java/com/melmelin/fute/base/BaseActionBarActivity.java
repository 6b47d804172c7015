/*
 * Base activity that wraps each screen's layout inside a shared action-bar layout and offers
 * helpers to set that bar's title, back control and right-side button. Either setContentView
 * overload inflates the wrapper, puts the subclass content in its body, then runs initBase, which
 * installs the view, tints the status bar, binds ButterKnife, looks up the bar's text views, calls
 * the subclass init and registers with EventBus. The bar starts hidden, and each title setter
 * makes it visible again. onDestroy undoes the binding and the EventBus registration and hides the
 * soft keyboard. The remaining methods are toast, navigation, formatting, unit conversion and
 * phone-input helpers.
 */
package com.melmelin.fute.base;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.readystatesoftware.systembartint.SystemBarTintManager;
import com.melmelin.fute.R;
import com.melmelin.fute.activity.MainActivity;
import com.melmelin.fute.utils.DialogUtils;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * activity基类
 */
public abstract class BaseActionBarActivity extends AppCompatActivity implements View.OnClickListener {
    /**
     * Action-bar text views, looked up in unitUi; they are null until setContentView has run, so
     * the bar setters below may only be called after it.
     */
    public TextView tvMiddle, tvLeft, tvRight, tvRight2;
    public DialogUtils dialogUtils;
    /**
     * Root of the inflated action-bar wrapper; the bar's top strip is found through it rather than
     * through the activity.
     */
    protected View view;
    public long currentTime = 0;
    public long lastTime = 0;
    /**
     * Created in initBase, so setBarColor must not be called before setContentView.
     */
    SystemBarTintManager tintManager;
    Unbinder unbinder;

    //初始状态栏控制
    @Override
    public void setContentView(int layoutResId) {
        // The wrapper is inflated with no parent, then the subclass layout is inflated straight
        // into its body with attachToRoot true, so the content needs no separate addView.
        view = getLayoutInflater().inflate(R.layout.action_bar_layout, null);
        ViewGroup LLcontainer = (ViewGroup) view.findViewById(R.id.action_bar_body);
        getLayoutInflater().inflate(layoutResId, LLcontainer, true);
        initBase(view);
    }

    @Override
    public void setContentView(View contentView) {
        // Same wrapping as the resource overload, but the ready-made view is added to the body as
        // its last child.
        view = getLayoutInflater().inflate(R.layout.action_bar_layout, null);
        ViewGroup LLcontainer = (ViewGroup) view.findViewById(R.id.action_bar_body);
        LLcontainer.addView(contentView);
        initBase(view);
    }

    /**
     * Order matters: the wrapper must be installed before ButterKnife binding and the findViewById
     * calls in unitUi can find anything, and unitUi runs before init so subclasses already see the
     * bar views and dialogUtils.
     */
    private void initBase(View contentView) {
        super.setContentView(contentView);
        tintManager = new SystemBarTintManager(this);
        tintManager.setStatusBarTintEnabled(true);
        tintManager.setStatusBarTintResource(R.color.white);
        unbinder = ButterKnife.bind(this);
        unitUi();
        init();
        // EventBus rejects a subscriber class with no @Subscribe method, so the empty
        // onEventMainThread below keeps this registration valid for subclasses that declare none.
        EventBus.getDefault().register(this);
    }

    /**
     * 设置状态栏颜色
     *
     * @param color
     */
    public void setBarColor(int color) {
        // Takes a color resource id, not a color value, because it is passed to
        // setStatusBarTintResource.
        tintManager.setStatusBarTintResource(color);
    }

    @Subscribe
    public void onEventMainThread(String message) {
    }

    /**
     * 初始化ui
     */
    protected void unitUi() {
        tvLeft = (TextView) findViewById(R.id.action_bar_tv_left);
        tvMiddle = (TextView) findViewById(R.id.action_bartv_middle);
        tvRight = (TextView) findViewById(R.id.action_bar_tv_right);
        tvRight2 = (TextView) findViewById(R.id.action_bar_tv_right2);
        dialogUtils = DialogUtils.getInstance();
        tvMiddle.setSelected(true);
        // The bar is hidden by default; only screens that call one of the title setters show it.
        setGone();
    }

    /**
     * Shows an icon-only right button: the drawable keeps its minimum size, the background is
     * cleared, and clicks go to the callback. It does not make the top strip visible by itself.
     */
    public void setImageClick(int res, final OnClick onClick) {
        tvRight.setVisibility(View.VISIBLE);
        Drawable rightDrawable = getResources().getDrawable(res);
        // setCompoundDrawables draws with the drawable's own bounds, so they must be set first or
        // the icon has no size.
        rightDrawable.setBounds(0, 0,
                rightDrawable.getMinimumWidth(), rightDrawable.getMinimumHeight());
        tvRight.setCompoundDrawables(null, null, rightDrawable, null);
        tvRight.setBackgroundDrawable(null);
        tvRight.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onClick.clicked();
            }
        });
    }

    /**
     * 不需要actionbar
     */
    public void setGone() {
        view.findViewById(R.id.action_bar_top).setVisibility(View.GONE);
    }

    /**
     * 标题的名称
     *
     * @param middleName
     */
    public void setMiddleName(String middleName, boolean setBack) {
        // Unlike setMiddleNameOne, this also configures the left control through setBack.
        view.findViewById(R.id.action_bar_top).setVisibility(View.VISIBLE);
        tvMiddle.setText(middleName);
        setBack(setBack);
    }

    /**
     * 标题名称，没有返回
     *
     * @param middleName
     */
    public void setMiddleNameOne(String middleName) {
        view.findViewById(R.id.action_bar_top).setVisibility(View.VISIBLE);
        tvMiddle.setText(middleName);
    }

    /**
     * With true, the left control returns result code 1081 with an empty Intent to the caller
     * before finishing; with false it only finishes. Neither branch shows a dialog.
     */
    public void backInfo(boolean showDialog) {
        if (showDialog) {
            tvLeft.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent();
                    setResult(1081, intent);
                    finish();

                }
            });
        } else {
            tvLeft.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    finish();
                }
            });
        }
    }

    /**
     * Back icon plus a confirm dialog built on the given context; the negative button has no
     * action and only dismisses, the positive one finishes the activity.
     */
    public void setBackDialog(String middleName, final Context context) {
        view.findViewById(R.id.action_bar_top).setVisibility(View.VISIBLE);
        tvMiddle.setText(middleName);
        Drawable drawable = getResources().getDrawable(R.drawable.selector_back_all);
        drawable.setBounds(0, 0,
                drawable.getMinimumWidth(), drawable.getMinimumHeight());
        tvLeft.setCompoundDrawables(drawable, null, null, null);
        tvLeft.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                new AlertDialog.Builder(context).setMessage("确定要结束编辑？").setNegativeButton("取消", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                    }
                }).setPositiveButton("确定", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        finish();
                    }
                }).create().show();
            }
        });
    }

    /**
     * Text-only variant: left, middle and right all show text, the left asks for confirmation
     * before finishing, and the right forwards to the callback.
     */
    public void setBackDialogNoImg(final Context context, String middleName, String leftName, String rightName, final OnClick onRightClick) {
        view.findViewById(R.id.action_bar_top).setVisibility(View.VISIBLE);
        tvRight.setVisibility(View.VISIBLE);
        tvLeft.setText(leftName);
        tvMiddle.setText(middleName);
        tvRight.setText(rightName);
        tvLeft.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                new AlertDialog.Builder(context).setMessage("确定要结束编辑？").setNegativeButton("取消", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                    }
                }).setPositiveButton("确定", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        finish();
                    }
                }).create().show();
            }
        });
        tvRight.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onRightClick.clicked();
            }
        });
    }

    /**
     * Back icon that finishes this screen and opens MainActivity in its place.
     */
    public void setTitleBckeMain(String middleName) {
        view.findViewById(R.id.action_bar_top).setVisibility(View.VISIBLE);
        tvMiddle.setText(middleName);
        Drawable drawable = getResources().getDrawable(R.drawable.selector_back_all);
        drawable.setBounds(0, 0,
                drawable.getMinimumWidth(), drawable.getMinimumHeight());
        tvLeft.setCompoundDrawables(drawable, null, null, null);
        tvLeft.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
                startActivity(MainActivity.class);
            }
        });
    }

    /**
     * 标题右侧名称
     *
     * @param rName
     * @param back
     */
    public void setRightName(String rName, boolean back, final OnClick onClick) {
        // The other right-button setters funnel into this one, which also shows the top strip and
        // applies setBack.
        view.findViewById(R.id.action_bar_top).setVisibility(View.VISIBLE);
        tvRight.setVisibility(View.VISIBLE);
        tvRight.setText(rName);
        tvRight.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onClick.clicked();
            }
        });
        setBack(back);
    }

    /**
     * Yellow-backed right button with a text back control; unlike setBack, the left text finishes
     * directly instead of going through onBackPressed.
     */
    public void setRightName(String rName, String left, boolean back, final OnClick onClick) {
        view.findViewById(R.id.action_bar_top).setVisibility(View.VISIBLE);
        tvRight.setVisibility(View.VISIBLE);
        tvRight.setText(rName);
        tvRight.setBackgroundResource(R.drawable.shape_rect_yellow_dark);
        tvRight.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onClick.clicked();
            }
        });
        setBackText(back, left);
    }

    /**
     * 标题右侧图片加文字
     *
     * @param rName
     * @param direction
     * @param back
     */
    public void setRightName(String rName, int res, String direction, boolean back, final OnClick onClick) {
        // Any direction other than "left" puts the icon on the right and appends a space, e.g.
        // "Save" becomes "Save " with the icon after it. The icon is placed first at a fixed 30×30
        // px, then the three-argument overload sets the text and click.
        if ("left".equals(direction)) {
            rName = "" + rName;
            setTextDrawable(tvRight, res, true, false, false);
        } else {
            rName = rName + " ";
            setTextDrawable(tvRight, res, false, false, true);
        }
        setRightName(rName, back, onClick);
    }

    /**
     * @param res
     */
    public void setTextviewDrawable(int res, TextView tv) {
        // Puts the drawable on the right at its minimum size, clearing any left, top or bottom
        // drawables the view had.
        Drawable rightDrawable = getResources().getDrawable(res);
        rightDrawable.setBounds(0, 0,
                rightDrawable.getMinimumWidth(), rightDrawable.getMinimumHeight());
        tv.setCompoundDrawables(null, null, rightDrawable, null);
    }

    /**
     * 中间文字，右侧文字加按钮
     *
     * @param middleName
     * @param rightName
     * @param setBack
     */
    public void setLeftAndRightListener(String middleName, String rightName, boolean setBack, final OnClick onClick) {
        // The middle text is set afterwards because setRightName only touches the right and left
        // controls.
        setRightName(rightName, setBack, onClick);
        tvMiddle.setText(middleName);
    }

    /**
     * 左右都为文字
     * @param middleName
     * @param leftName
     * @param rightName
     * @param setBack
     * @param onClick
     */
    public void setLeftAndRightListener(String middleName, String leftName, String rightName, boolean setBack, final OnClick onClick) {
        // Same as above, but the left control shows leftName through setBackText.
        setRightName(rightName, leftName, setBack, onClick);
        tvMiddle.setText(middleName);
    }

    @SuppressLint("NewApi")
    public void setBack(boolean setBack) {
        // true installs the back icon and routes clicks through onBackPressed, so a subclass
        // override of that method applies; false removes the left control from the layout.
        if (setBack) {
            //设置返回键
            Drawable drawable = getResources().getDrawable(R.drawable.selector_back_all);
            drawable.setBounds(0, 0,
                    drawable.getMinimumWidth(), drawable.getMinimumHeight());
            tvLeft.setCompoundDrawables(drawable, null, null, null);
            tvLeft.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    onBackPressed();
                }
            });
        } else {
            tvLeft.setVisibility(View.GONE);
        }
    }

    /**
     * 标题左侧返回文字
     *
     * @param back
     */
    @SuppressLint("NewApi")
    public void setBackText(boolean back, String left) {
        // The back control here is text only and finishes directly, bypassing onBackPressed; false
        // hides it with GONE.
        if (back) {
            //设置返回键


            tvLeft.setText(left);
            tvLeft.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    finish();
                }
            });
        } else {
            tvLeft.setVisibility(View.GONE);
        }
    }

    /**
     * Toast提示
     *
     * @param content
     */
    public void showToast(String content) {
        // Null or empty content is replaced by a fixed fallback message; the toast is centered on
        // screen.
        if (TextUtils.isEmpty(content)) content = "获取失败";
        Toast toast = Toast.makeText(getBaseContext(), "" + content, Toast.LENGTH_SHORT);
        toast.setGravity(Gravity.CENTER, 0, 0);
        toast.show();
    }

    /**
     * Toast提示
     *
     * @param content
     */
    public void showToast(String content, Context context) {
        // No fallback here: a null content shows as the text "null" because of the string
        // concatenation.
        Toast.makeText(context, "" + content, Toast.LENGTH_SHORT).show();
    }

    public void startActivity(Class clz) {
        // Both overloads build an explicit Intent from the base context; the Bundle overload
        // copies its entries into the Intent's extras.
        startActivity(new Intent(getBaseContext(), clz));
    }

    public void startActivity(Class clz, Bundle bundle) {
        startActivity(new Intent(getBaseContext(), clz).putExtras(bundle));
    }

    /**
     * 设置顶部icon标题
     *
     * @param tv
     * @param res
     * @param left
     * @param top
     * @param right
     */
    public void setTextDrawable(TextView tv, int res, boolean left, boolean top, boolean right) {
        //设置tv文字前的icon,如果不需要在某方向上有图表，则传入false
        Drawable drawable = getResources().getDrawable(res);
        // Unlike the other helpers, the size is a fixed 30×30 px, not the drawable's minimum size.
        // The flags are checked in order left, top, right, so (false, true, true) puts the icon on
        // top, and all false falls through to the right side.
        drawable.setBounds(0, 0, 30, 30);
        //判断是否是左侧图标
        if (left) {
            tv.setCompoundDrawables(drawable, null, null, null);
        } else if (top) { //顶部
            tv.setCompoundDrawables(null, drawable, null, null);
        } else { //右侧
            tv.setCompoundDrawables(null, null, drawable, null);
        }

    }

    /**
     * 点击事件
     */
    public interface OnClick {
        /**
         * Callback for bar buttons, invoked on the UI thread from the click listeners above.
         */
        void clicked();
    }

    public abstract void setData();

    /**
     * Called from initBase once the layout is installed and the bar views are looked up; setData
     * and loadData are not called by this class.
     */
    public abstract void init();

    public abstract void loadData();

    @Override
    protected void onDestroy() {
        // Teardown mirrors initBase: ButterKnife views are unbound, the activity leaves EventBus,
        // and the keyboard is hidden using the decor view's window token.
        unbinder.unbind();
        super.onDestroy();
        EventBus.getDefault().unregister(this);
        // 关闭键盘
        InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
        if (imm != null) {
            imm.hideSoftInputFromWindow(getWindow().getDecorView().getWindowToken(), 0);
        }
    }

    /**
     * 过滤空字符串
     */
    public String formatString(String string) {
        // Null or empty input becomes "-"; any other string, even one of only spaces, is returned
        // as is.
        if (string == null || string.length() == 0 || string.equals("")) {
            return "-";
        }
        return string;
    }

    /**
     * 将dip或dp值转换为px值，保证尺寸大小不变
     *
     * @param dipValue 　dip值
     * @return px值
     */
    public float dipToPixels(Context context, float dipValue) {
        // Scales by the display density, e.g. 10 dp at a density of 2.0 gives 20.0 px; the result
        // is not rounded.
        DisplayMetrics metrics = context.getResources().getDisplayMetrics();
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dipValue, metrics);
    }

    /**
     * Both lifecycle overrides only call super.
     */
    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    //手机号正则监听
    public void phoneWatcher(EditText mEtPhone, final Button buttonCode) {
        // The button's state follows the whole text on every change, so it stays disabled until a
        // complete number has been typed.
        mEtPhone.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before,
                                      int count) {
                // Accepts exactly 11 digits: a leading 1, then a digit from 3 to 9, then nine
                // more; e.g. 13812345678 enables the button, while 12812345678 or a 10-digit entry
                // disables it.
                if (s.toString().matches("^1([3-9][0-9])\\d{8}$")) {
                    // Valid input gets the outlined style and normal text color; invalid input
                    // gets the grey filled style with white text.
                    buttonCode.setBackgroundResource(R.drawable.shape_frame_bule_line_circular);
                    buttonCode.setTextColor(getResources().getColor(R.color.item_nomar));
                    buttonCode.setEnabled(true);
                } else {
                    buttonCode.setBackgroundResource(R.drawable.shape_rect_iner_grey_dark);
                    buttonCode.setTextColor(getResources().getColor(R.color.white));
                    buttonCode.setEnabled(false);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });

    }
}
