/*
 * Shows a color picker strip in which position 0 is a color-wheel entry and each later position is
 * a round swatch filled from the parsed color codes. Selection is read from the static
 * EditActivity.selectedColorPos. The selected row shows its select view, tinted with the swatch
 * color, or white for the wheel.
 */
package app.adapter;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.android.beateditor.EditActivity;
import com.android.beateditor.R;

import app.media.AppUtils;

import java.util.ArrayList;
import java.util.List;

public class ColorAdapter extends RecyclerView.Adapter<ColorAdapter.ColorHolder> {
    /**
     * Parsed once in the constructor; index i here is adapter position i + 1, because position 0
     * is the wheel.
     */
    public List<Integer> colors = new ArrayList<>();
    public String[] colorStrings;
    public Context context;
    public RecyclerView recyclerView;

    public ColorAdapter(Context context, String[] colorCodes) {
        this.colorStrings = colorCodes;
        // Color.parseColor throws IllegalArgumentException on an unrecognised code, so one bad
        // entry makes the whole constructor fail.
        for (String code: colorCodes){
            this.colors.add(Color.parseColor( code));
        }
        this.context = context;
    }

    @Override
    public ColorHolder onCreateViewHolder(ViewGroup viewGroup, int viewtype) {
        View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.row_pick_color, null);
        return new ColorHolder(view);
    }

    @Override
    public void onBindViewHolder(ColorHolder colorHolder, int position){
        if (position == 0) {
            colorHolder.colorView.setBackgroundResource(R.drawable.ic_color_wheel);
        }else {
            // Shifted by one for the wheel: with three codes there are four positions, and
            // position 2 reads colors.get(1).
            int color = colors.get(position -1);
            GradientDrawable gradientDrawable = new GradientDrawable();

            gradientDrawable.setColor(color);

            // Only the first swatch gets a one-pixel black outline.
            if (position == 1) {
                gradientDrawable.setStroke(1, Color.BLACK);
            }

            gradientDrawable.setShape(GradientDrawable.OVAL);

            colorHolder.colorView.setBackground(gradientDrawable);
        }
        // The else branch hides the select view, so a recycled holder loses the mark from its
        // earlier row.
        if (EditActivity.selectedColorPos == position){
            colorHolder.selectView.setVisibility(View.VISIBLE);
            if (position == 0){
                int color = context.getResources().getColor(R.color.white);
                AppUtils.setTintColor(context, colorHolder.selectView, color);
            }else {
                AppUtils.setTintColor(context, colorHolder.selectView, colors.get(position - 1));

            }
        }else {
            colorHolder.selectView.setVisibility(View.GONE);
        }

    }


    @Override
    public int getItemCount() {
        // One extra row for the wheel at position 0, so three codes give a count of 4.
        return colors.size() + 1;
    }

    @Override
    public void onAttachedToRecyclerView(RecyclerView recyclerView) {
        this.recyclerView = recyclerView;
    }

    public static class ColorHolder extends RecyclerView.ViewHolder {
        public ImageView colorView;
        public ImageView selectView;

        public ColorHolder(View view) {
            super(view);
            colorView = view.findViewById(R.id.color_picker_view);
            selectView = view.findViewById(R.id.select_view);
        }
    }
}
