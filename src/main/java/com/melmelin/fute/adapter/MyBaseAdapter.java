/*
 * Abstract ListView adapter: a subclass gives each item a tag through setMyTag and fills a row
 * through getMyView, using the setText, setVisible and other helpers. getView either reuses the
 * recycled row or inflates root_id again, then stores the row in currentView. The helpers all act
 * on currentView, so they reach the right row only while getMyView runs inside getView.
 */
package com.melmelin.fute.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.melmelin.fute.interfaces.CallBack;

import java.util.List;

public abstract class MyBaseAdapter<T> extends BaseAdapter {
    /**
     * The layout inflated for every new row. The two-argument constructor leaves it at 0, so
     * setRootViewById must be called before the list asks for views.
     */
    private int root_id;
    Context context;
    List<T> adapterList;
    LayoutInflater inflater;
    public abstract void getMyView(int position,View view,T t);
    /**
     * Must return a non-null tag for each item. A row is reused only for an item with the same
     * tag, and "0" forces a new row every time.
     */
    public abstract String setMyTag(T t);

    public MyBaseAdapter(int root_id, Context context, List<T> adapterList){
        this.context=context;
        this.adapterList=adapterList;
        inflater=LayoutInflater.from(context);
        this.root_id=root_id;
    }

    public MyBaseAdapter(Context context, List<T> adapterList){
        this.context=context;
        this.adapterList=adapterList;
        inflater=LayoutInflater.from(context);
    }

    View currentView;

    public List<T> getData(){
        return adapterList;
    }

    @Override
    public int getCount() {
        return adapterList.size();
    }

    @Override
    public Object getItem(int i) {
        return adapterList.get(i);
    }

    @Override
    public long getItemId(int i) {
        // The position doubles as the id, so ids change whenever the data changes.
        return i;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        String tag=setMyTag(adapterList.get(i));
        // A missing row, or one without a tag, is inflated fresh. Example: a recycled row tagged
        // "a" is reused for an item tagged "a" but replaced for an item tagged "b".
        if (view==null||view.getTag()==null){
            view=inflater.inflate(root_id, null);
            currentView=view;
            view.setTag(tag);
            getMyView(i,view,adapterList.get(i));
        }else {
            if (tag.equals("0")||!view.getTag().toString().equals(tag)){
                view=inflater.inflate(root_id, null);
                currentView=view;
                view.setTag(tag);
                getMyView(i,view,adapterList.get(i));
            }
        }

        // Every row is bound here whether it was reused or newly inflated, so a new row is bound
        // once in the branch above and again here.
        currentView=view;
        getMyView(i,currentView,adapterList.get(i));
        return view;
    }

    /**
     * Replaces the list reference and redraws, so later calls to getCount and getView read the new
     * list.
     */
    public void changeData(List<T> adapterList){
        this.adapterList=adapterList;
        notifyDataSetChanged();
    }

    public void setRootViewById(int root_id){
        this.root_id=root_id;
    }


    public Context getAdapterContext(){
        return this.context;
    }

    public void setText(int id,String text){
        // A null text is shown as "-".
        if (text==null)text="-";
        TextView tv = (TextView) currentView.findViewById(id);
        tv.setText(text);
    }

    public void setVisible(int id,boolean isVisble){
        // Hidden views use GONE, so they give up their space.
        currentView.findViewById(id).setVisibility(isVisble?View.VISIBLE:View.GONE);
    }

    public void setImageView(int id,Bitmap newMap){
        ImageView imageView = (ImageView)currentView.findViewById(id);
        imageView.setImageBitmap(newMap);
    }

    public void setBackground(int id,int returId){

        currentView.findViewById(id).setBackgroundResource(returId);
    }

    /**
     * Sets the bitmap as the ImageView's image, as setImageView does.
     */
    public void setBackground(int id,Bitmap newMap){
        ImageView imageView = (ImageView)currentView.findViewById(id);
        imageView.setImageBitmap(newMap);
    }

    public void setMyBackground(int id,int drawableID,int txtColor){
        Drawable curD = context.getResources().getDrawable(drawableID);
        // Compound drawables are drawn at their bounds, so the bounds are set to the drawable's
        // minimum size before it is placed to the left of the text.
        curD.setBounds(0,0,curD.getMinimumWidth(),curD.getMinimumHeight());
        ((TextView)currentView.findViewById(id)).setCompoundDrawables(curD, null, null, null);
        ((TextView)currentView.findViewById(id)).setTextColor(txtColor);
    }

    /**
     * The click passes on no position or view, so the callback must already know which item it
     * belongs to.
     */
    public void setOnClick(int id,final CallBack callBack){
        currentView.findViewById(id).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                callBack.done();
            }
        });
    }


    public void setSlector(int id,boolean isChicked){
        currentView.findViewById(id).setSelected(isChicked);
    }
}
