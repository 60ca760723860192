/*
 * Lists font files as rows, each showing a sample in its own typeface and the file name without
 * folder or extension. The row whose position equals the static EditActivity.selectedFontPos is
 * tinted text_color, and the other rows get text_color_op1.
 */
package app.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Typeface;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.android.beateditor.EditActivity;
import com.android.beateditor.R;

import app.util.ViewHelpers;

import java.util.ArrayList;

public class FontAdapter extends RecyclerView.Adapter<FontAdapter.FontHolder> {
    /**
     * Each entry is a font file path, passed to Typeface.createFromFile.
     */
    public ArrayList<String> fonts;
    public Context context;


    public FontAdapter(Context context, ArrayList<String> fonts) {
        this.context = context;
        this.fonts = fonts;
    }

    public class FontHolder extends RecyclerView.ViewHolder {
        public View itemView;
        public TextView fontSampleText,fontNameText;

        public FontHolder(View view) {
            super(view);
            this.itemView = view;
            fontSampleText = itemView.findViewById(R.id.mTxtFont);
            fontNameText = this.itemView.findViewById(R.id.mTxtFType);
        }
    }

    @Override
    public FontAdapter.FontHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = ViewHelpers.inflateView(parent, R.layout.row_font, parent, false);
        return new FontHolder(view);
    }

    @SuppressLint("UseCompatLoadingForDrawables")
    @Override
    public void onBindViewHolder(FontAdapter.FontHolder holder, int position) {
        // Both branches set a color, so recycled rows do not keep a stale highlight.
        if (EditActivity.selectedFontPos==position){
            holder.fontSampleText.setTextColor(context.getResources().getColor(R.color.text_color));
        }else {
            holder.fontSampleText.setTextColor(context.getResources().getColor(R.color.text_color_op1));
        }
        // A typeface is built from the file on every bind; nothing is cached between binds.
        Typeface typeface = Typeface.createFromFile(fonts.get(position));
        holder.fontSampleText.setTypeface(typeface);
        // Example: "/fonts/Roboto-Bold.ttf" first becomes "Roboto-Bold.ttf", and the step below
        // turns it into "Roboto-Bold".
        String fontName = fonts.get(position).substring(fonts.get(position).lastIndexOf("/")+1);
        // A dot at index 0, as in ".hidden", does not count as an extension, so such a name stays
        // whole. With several dots only the last part is cut, so "a.b.ttf" gives "a.b".
        if (fontName.indexOf(".") > 0){
            fontName = fontName.substring(0, fontName.lastIndexOf("."));
        }
        holder.fontNameText.setText(fontName);
    }

    @Override
    public int getItemCount() {
        return fonts.size();
    }
}
