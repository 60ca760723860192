/*
 * Passes a tap on a remove icon to the owning SelectedImagesAdapter's listener, along with the
 * slot position captured when the row was bound.
 */
package app.adapter;

import android.view.View;

public class RemoveClickListener implements View.OnClickListener {

    public final SelectedImagesAdapter adapter;
    public final int position;

    public RemoveClickListener(SelectedImagesAdapter adapter,
                               int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View view) {
        adapter.listener.onSelectRemoveClick(position);
    }
}
