/*
 * Feeds a grid from two parallel lists: getCount reports the title list's size, and getView
 * inflates the row layout and fills its text and image from the title and drawable id at the same
 * position.
 */
package com.zenbetra.birdsringtones.free;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.ArrayList;

public class ImageAdapter extends BaseAdapter {

    ArrayList<String> titles;

    ArrayList<Integer> images;

    Context context;

    /**
     * The lists are stored by reference, not copied, so entries added later show up in getCount;
     * images needs at least as many entries as titles, since getView indexes both with each
     * position below titles.size().
     */
    public ImageAdapter(Context c, ArrayList<String> dataNameList, ArrayList<Integer> dataImageList) {
        context = c;
        titles = dataNameList;
        images = dataImageList;
    }

    @Override
    public int getCount() {
        return titles.size();
    }

    @Override
    public Object getItem(int position) {
        return null;
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        LayoutInflater inflater = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View row = inflater.inflate(R.layout.activity_image_adapter, null);
        TextView titleView = row.findViewById(R.id.textViewButtonName);
        ImageView imageView = row.findViewById(R.id.imageViewSiren);

        titleView.setText(titles.get(position));
        imageView.setImageResource(images.get(position));
        return row;
    }
}
