// Stand-in for the file-picker part of this app's PictureSelector copy (com.luck.picture.lib.file),
// written from this app's calls: a list of one folder's entries (a ".." row first when there is a
// parent). Tapping a folder or ".." moves there (onFilePathChanged); tapping a file reports it
// (onSelected). Folders are listed before files; the comparator orders by name.
package com.luck.picture.lib.file;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

/**
 * Keeps the current folder's entries in files, which backs the adapter; setCurrentDirectory
 * relists and sorts them, puts a null first when a parent exists, then tells the listener. Nothing
 * is listed until setCurrentDirectory is called. The text size, colour, icon size and icon creator
 * setters only redraw the rows, while setFileSortComparator relists once a folder is set. A tapped
 * ".." row moves to currentDirectory.getParentFile(), and a tapped folder moves into that folder.
 */
public class FileSelectorView extends ListView {

    public interface FileIconCreator {
        /** file is null for the ".." (parent folder) row. */
        android.graphics.drawable.Drawable getIcon(File file);
    }

    public interface OnFileSelectedListener {
        void onSelected(File file);

        void onFilePathChanged(File file);
    }

    public static class FileAscSortComparator implements Comparator<File> {
        @Override
        public int compare(File a, File b) {
            if (a.isDirectory() != b.isDirectory()) {
                return a.isDirectory() ? -1 : 1;
            }
            return a.getName().compareToIgnoreCase(b.getName());
        }
    }

    public static class FileDesSortComparator extends FileAscSortComparator {
        @Override
        public int compare(File a, File b) {
            return a.isDirectory() != b.isDirectory() ? super.compare(a, b) : -super.compare(a, b);
        }
    }

    private final List<File> files = new ArrayList<>();
    private File currentDirectory;
    private FileIconCreator iconCreator;
    private OnFileSelectedListener listener;
    private Comparator<File> comparator = new FileAscSortComparator();
    private float textSizeSp = 16;
    private int iconSize;
    private int textColor = Color.BLACK;

    private final BaseAdapter adapter = new BaseAdapter() {
        @Override
        public int getCount() {
            return files.size();
        }

        @Override
        public Object getItem(int position) {
            return files.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            LinearLayout row = (LinearLayout) convertView;
            if (row == null) {
                int padding = iconSize / 4;
                row = new LinearLayout(getContext());
                row.setPadding(padding, padding, padding, padding);
                row.setGravity(android.view.Gravity.CENTER_VERTICAL);
                row.addView(new ImageView(getContext()));
                TextView text = new TextView(getContext());
                text.setPadding(padding, 0, 0, 0);
                row.addView(text);
            }
            File file = files.get(position);
            ImageView icon = (ImageView) row.getChildAt(0);
            icon.setLayoutParams(new LinearLayout.LayoutParams(iconSize, iconSize));
            icon.setImageDrawable((iconCreator != null ? iconCreator : new DefaultFileIconCreator(getContext())).getIcon(file));
            TextView text = (TextView) row.getChildAt(1);
            text.setText(file == null ? ".." : file.getName());
            text.setTextSize(TypedValue.COMPLEX_UNIT_SP, textSizeSp);
            text.setTextColor(textColor);
            return row;
        }
    };

    public FileSelectorView(Context context) {
        this(context, null);
    }

    public FileSelectorView(Context context, AttributeSet attrs) {
        super(context, attrs);
        iconSize = (int) (40 * context.getResources().getDisplayMetrics().density);
        setAdapter(adapter);
        setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                File file = files.get(position);
                if (file == null) {
                    setCurrentDirectory(currentDirectory.getParentFile());
                } else if (file.isDirectory()) {
                    setCurrentDirectory(file);
                } else if (listener != null) {
                    listener.onSelected(file);
                }
            }
        });
    }

    public void setCurrentDirectory(File directory) {
        currentDirectory = directory;
        refresh();
        if (listener != null) {
            listener.onFilePathChanged(directory);
        }
    }

    private void refresh() {
        files.clear();
        File[] children = currentDirectory.listFiles();
        if (children != null) {
            files.addAll(Arrays.asList(children));
            Collections.sort(files, comparator);
        }
        if (currentDirectory.getParentFile() != null) {
            files.add(0, null);
        }
        adapter.notifyDataSetChanged();
    }

    public void setFileIconCreator(FileIconCreator iconCreator) {
        this.iconCreator = iconCreator;
        adapter.notifyDataSetChanged();
    }

    public void setOnFileSelectedListener(OnFileSelectedListener listener) {
        this.listener = listener;
    }

    public void setFileSortComparator(Comparator<File> comparator) {
        this.comparator = comparator;
        if (currentDirectory != null) {
            refresh();
        }
    }

    /** In sp. */
    public void setTextSize(float textSize) {
        textSizeSp = textSize;
        adapter.notifyDataSetChanged();
    }

    /** In px. */
    public void setIconSize(int iconSize) {
        this.iconSize = iconSize;
        adapter.notifyDataSetChanged();
    }

    public void setTextColor(int textColor) {
        this.textColor = textColor;
        adapter.notifyDataSetChanged();
    }
}
