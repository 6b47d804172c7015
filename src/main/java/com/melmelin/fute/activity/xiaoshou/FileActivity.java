/*
 * Lets the user browse device storage from the external Download folder and pick an office
 * document to hand back to the screen that opened this one. init finds the selector and path
 * label, points the selector at that folder, and installs an icon supplier and a listener. The
 * listener keeps the label in step with the folder shown and, on a pick, filters by extension
 * before returning the result. Three View-taking methods restyle the selector or swap its sort
 * comparator.
 */
package com.melmelin.fute.activity.xiaoshou;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Environment;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.luck.picture.lib.file.DefaultFileIconCreator;
import com.luck.picture.lib.file.FileSelectorView;
import com.melmelin.fute.R;
import com.melmelin.fute.base.BaseActionBarActivity;

import java.io.File;

/**
 * 文件管理
 */

public class FileActivity extends BaseActionBarActivity {
    private FileSelectorView fileSelectorView;
    private TextView curPathTextView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_file);
        setMiddleName("附件选择", true);
    }


    @Override
    public void init() {
        // These lookups need the layout set in onCreate, so this has to run after setContentView.
        fileSelectorView = (FileSelectorView) findViewById(R.id.file_selector_view);
        curPathTextView = (TextView) findViewById(R.id.txt_cur_path);

        //指定特定路径
        File rootFile = new File(Environment.getExternalStorageDirectory(),"Download");
        curPathTextView.setText(rootFile.getAbsolutePath());
        // The label is set by hand only here; after this, onFilePathChanged keeps it current.
        fileSelectorView.setCurrentDirectory(rootFile);

        fileSelectorView.setFileIconCreator(new FileSelectorView.FileIconCreator() {

            @Override
            public Drawable getIcon(File file) {
                // A null file gets the layers3 mipmap; any other file gets the default creator's
                // icon, built anew on each call.
                if (file == null) {
                    return getResources().getDrawable(R.mipmap.layers3);
                }
                return new DefaultFileIconCreator(getApplicationContext())
                        .getIcon(file);
            }
        });
        fileSelectorView
                .setOnFileSelectedListener(new FileSelectorView.OnFileSelectedListener() {
                    @Override
                    public void onSelected(File file) {
                        //在这里处理文件选中后的事件


                        //进行文件选中过滤
                        String filepath=file.getAbsolutePath();
                        // The name is the last '/'-separated piece, e.g.
                        // /storage/x/Download/Report.DOCX gives Report.DOCX, lowercased below to
                        // docx.
                        String [] filenamelist=filepath.split("/");
                        String filename=filenamelist[filenamelist.length-1];
                        // The extension decides: pdf, ppt(x), word doc(x), excel xls(x). On a match
                        // the path and name go back to the caller under the keys filepath and
                        // filename and the screen closes; otherwise it stays open and only shows a
                        // toast.
                        String extension=filename.substring(filename.lastIndexOf('.')+1).toLowerCase();
                        // matches needs the whole string to fit, so pptx? accepts only ppt or
                        // pptx. A name with no dot makes lastIndexOf return -1, so the whole name
                        // is compared, and README is refused.
                        if (extension.equals("pdf")||extension.matches("pptx?")||
                        extension.matches("docx?")||extension.matches("xlsx?")){
                            Intent intent =new Intent(FileActivity.this,AddphotsActivity.class);
                            intent.putExtra("filepath",filepath);
                            intent.putExtra("filename",filename);
                            // The class set on this intent does not decide where the result goes;
                            // it returns to whichever activity started this one for a result.
                            setResult(Activity.RESULT_OK,intent);
                            finish();
                        }else {
                            Toast.makeText(FileActivity.this,"只能上传pdf,ppt,word,excel格式文件",Toast.LENGTH_SHORT).show();
                        }
                    }

                    @Override
                    public void onFilePathChanged(File file) {
                        curPathTextView.setText(file.getAbsolutePath());
                    }
                });
    }


    public void reset(View view) {
        //测试属性并初次view
        fileSelectorView.setTextSize(30);
        fileSelectorView.setIconSize(200);
        fileSelectorView.setTextColor(Color.RED);
    }


    public void upOrder(View view) {
        // Ascending and descending orders come from the selector's own comparators; this method
        // and downOrder only change which one is installed.
        fileSelectorView.setFileSortComparator(new FileSelectorView.FileAscSortComparator());
    }

    public void downOrder(View view) {
        fileSelectorView.setFileSortComparator(new FileSelectorView.FileDesSortComparator());
    }

    @Override
    public void loadData() {
    }

    @Override
    public void setData() {

    }

    @Override
    public void onClick(View v) {

    }



}
