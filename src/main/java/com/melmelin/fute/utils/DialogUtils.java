/*
 * Builds and shows AlertDialogs for confirm/cancel questions, free-text input, picking an item
 * from a list and plain notices, and passes the user's answer back through one of the three
 * callback interfaces at the end. Callers go through a shared instance created on first use. Each
 * call builds a new dialog from the given Context, shows it at once and returns before the user
 * answers. Most methods do nothing when the context or content is null.
 */
package com.melmelin.fute.utils;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.melmelin.fute.R;
import com.melmelin.fute.adapter.MyBaseAdapter;

import java.util.ArrayList;
import java.util.List;

public class DialogUtils {

    /**
     * Created on the first getInstance call; getInstance checks and assigns it without any
     * locking.
     */
    private static DialogUtils dialogUtils;

    boolean result=false;

    public static DialogUtils getInstance(){
        if(dialogUtils == null){
            dialogUtils = new DialogUtils();
        }
        return dialogUtils;
    }

    /**
     * 显示一个是否对话框
     * @param context   上下文
     * @param title     标题
     * @param content   提示内容
     * @param dialog  是否点击
     */
    public void whetherOrNotDialog(Context context,String title,String content,final DialogCallback dialog) {
        // Nothing is shown unless both a context and content are given. The title is optional.
        if (content != null && context != null) {
            AlertDialog.Builder builder = new AlertDialog.Builder(context);
            if (title != null) {
                builder.setTitle(title);
            }
            // With no callback, neither the message nor any button is set, so the dialog shows
            // only the title, if there is one.
            if (dialog!=null) {
                // 确定 sits in the negative-button slot and reports true, and 取消 sits in the
                // positive slot and reports false. The callback gets the meaning of the label, not
                // of the slot.
                builder.setMessage(content).setNegativeButton("确定",new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int which) {
                        dialog.choosed(true);
                    }
                }).setPositiveButton("取消",new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int which) {
                        dialog.choosed(false);
                    }
                });
            }
            builder.create().show();
        }
    }

    /**
     * Same as the four-argument form with no title.
     */
    public void whetherOrNotDialog(Context context,String content,final  DialogCallback dialog){
        whetherOrNotDialog(context, null,content, dialog);
    }

    /**
     * 提示输入信息对话框
     * @param context   上下文
     * @param content   提示内容
     */
    public void inputInfo(Context context,String content,final  DialogCallbackWithInfo dialog) {
        // All three arguments are required. Here content becomes the dialog title, not a message.
        if (context != null && content != null&&dialog!=null) {
            AlertDialog.Builder builder = new AlertDialog.Builder(context);
            final EditText editText=new EditText(context);
            builder.setTitle(content)
                    .setNegativeButton("确定",new DialogInterface.OnClickListener(){
                        public void onClick(DialogInterface dialogInterface,int which)
                        {
                            // The EditText is read when 确定 is tapped, so the callback gets
                            // whatever was typed, which may be an empty string.
                            dialog.complete(editText.getText().toString());
                        }
                    })
                    .setView(editText).setPositiveButton("取消",new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialogInterface, int which) {
                    // Cancel also reports an empty string, so a caller cannot tell a cancel from
                    // empty input.
                    dialog.complete("");
                }
            });
             builder.create().show();
        }
    }

    /**
     * 多项选择框 调用的是ListView
     * @param context   上下文
     * @param contents  选择内容 text
     */
    public void multitermSelector(Context context, String[] contents,final DialogCallSelectedIndex dialogCallSelectedIndex){
        // Copies the array into a list and delegates to the list overload. A null array throws
        // here, before that overload's null checks run.
        List<String> stringList = new ArrayList<>();
        for(String str:contents){
            stringList.add(str);
        }
       multitermSelector(context,stringList,dialogCallSelectedIndex);
    }


    /**
     * 多项选择框 调用的是ListView
     * @param context    上下文
     * @param contents   选择内容 text
     * @param dialogCallSelectedIndex   所选位置的index
     */
    public void multitermSelector(Context context, List<String> contents,final DialogCallSelectedIndex dialogCallSelectedIndex){
        if(context!=null && contents!=null&&dialogCallSelectedIndex!=null){
            AlertDialog.Builder builder = new AlertDialog.Builder(context);
            ListView listView= new ListView(context);
            listView.setDividerHeight(5);
            listView.setPadding(5,4,5,0);
            // getMyView casts each row view to TextView, so rows built from R.layout.item_textview
            // must be TextViews.
            listView.setAdapter(new MyBaseAdapter<String>(R.layout.item_textview,context,contents) {
                @Override
                public String setMyTag(String s) {
                    return "0";
                }
                @Override
                public void getMyView(int position, View view, String s) {
                    ((TextView)view).setText(s);
                }
            });
            listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    // Reports the zero-based position of the tapped row in contents. Nothing here
                    // dismisses the dialog, so each further tap reports another position.
                    dialogCallSelectedIndex.selected(position);
                }
            });
            builder.setView(listView).create().show();
        }
    }

    /**
     * 显示字符串,只展示，不做回调
     * @param context 上下文
     * @param content 所展示的内容
     */
    public void justShow(Context context,String content){
        // Shows content as the title with a single 确定 button that only closes the dialog.
        if(context!=null && content!=null){
            AlertDialog.Builder builder = new AlertDialog.Builder(context);
            builder.setTitle(content)
                    .setNegativeButton("确定",null).create().show();
        }
    }


    /**
     * 显示字符串,单确定按钮
     * @param context 上下文
     * @param content 所展示的内容
     *  @param dialog  dialog回调
     */
    public void justShow(Context context,String content,final DialogCallback dialog){
        // Only a 确定 button exists, so the callback is only ever called with true, and only when
        // that button is tapped.
        if(context!=null && content!=null){
            AlertDialog.Builder builder = new AlertDialog.Builder(context);
            builder.setTitle(content)
                    .setNegativeButton("确定",new DialogInterface.OnClickListener(){
                        public void onClick(DialogInterface dialogInterface, int which)
                        {
                            dialog.choosed(true);
                        }
                    }).create().show();
        }
    }

    /**
     * 是否的回调接口
     */
    public interface DialogCallback{
        /**
         * true for 确定, false for 取消.
         */
        void choosed(boolean result);
    }

    /**
     * 带数据回调的回调接口
     */
    public interface DialogCallbackWithInfo{
        /**
         * The typed text, or an empty string on cancel.
         */
        void complete(String result);
    }

    /**
     * Gets the zero-based position of a tapped row in the list passed to multitermSelector.
     */
    public interface DialogCallSelectedIndex{
        void selected(int position);
    }

}
