/*
 * Shows picked image files as thumbnails. Each bind decodes the file itself with BitmapFactory at
 * half resolution and hands the bitmap to Glide, with ic_def as placeholder. The path list is held
 * by reference, so the caller's changes appear only after a notify call.
 */
package app.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.android.beateditor.R;
import com.bumptech.glide.Glide;

import app.util.ViewHelpers;

import java.util.ArrayList;

public class PickedImageAdapter extends RecyclerView.Adapter<PickedImageAdapter.PickedImageHolder> {
    public ArrayList<String> paths;
    public Context context;
    public static int selectedPos =-1;


    public PickedImageAdapter(Context context, ArrayList<String> imagePaths) {
        this.context = context;
        paths = imagePaths;
    }

    @Override
    public PickedImageAdapter.PickedImageHolder onCreateViewHolder(ViewGroup parent,
                                                                   int viewType) {
        View mView = ViewHelpers.inflateView(parent, R.layout.row_pick_image, parent,false);
        return new PickedImageAdapter.PickedImageHolder(mView);
    }

    @Override
    @SuppressLint("UseCompatLoadingForDrawables")
    public void onBindViewHolder(PickedImageAdapter.PickedImageHolder holder,
                                 int position) {
        BitmapFactory.Options bitmapOptions = new BitmapFactory.Options();
        // A bounds-only pass fills the options with the image size and allocates no pixels. The
        // size is not used here, because inSampleSize is fixed.
        bitmapOptions.inJustDecodeBounds = true;

        BitmapFactory.decodeFile(paths.get(position), bitmapOptions);
        // A sample size of 2 halves each side, so a 4000x3000 photo decodes to 2000x1500, a
        // quarter of the pixels.
        bitmapOptions.inSampleSize = 2;

        // Must be reset, or the second decode would also return no bitmap.
        bitmapOptions.inJustDecodeBounds = false;
        // The full decode runs inside the bind, on the same thread as the bind.
        Bitmap myBitmap = BitmapFactory.decodeFile(paths.get(position), bitmapOptions);
        Glide.with(context)
                .load(myBitmap)
                .placeholder(R.drawable.ic_def)
                .into(holder.pickedImage);
    }

    @Override
    public int getItemCount() {
        return paths.size();
    }

    public class PickedImageHolder extends RecyclerView.ViewHolder {
        public View itemView;
        public ImageView pickedImage;
        public RelativeLayout container;

        public PickedImageHolder(View itemView) {
            super(itemView);
            this.itemView = itemView;
            pickedImage = this.itemView.findViewById(R.id.mPickedImg);
            container = this.itemView.findViewById(R.id.mRelImgItem);
        }
    }
}
