package app.ui.listener;

import android.content.Intent;

import com.minovex.app.activity.CompleteActivity;
import com.minovex.app.activity.PhotoActivity;
import com.minovex.app.plugin.PAlert;

public final class PhotoOptionListener implements PAlert.OnListItemSelected {

    // Root activity
    public final CompleteActivity activity;

    @Override
    public final void onDone(String option) {
        if (option.equals("Remove Photo")) {
            activity.photoView.setImageDrawable(activity.getResources().getDrawable(2131165307));
            activity.selectedPhoto = null;
        } else if (option.equals("Change Photo")) {
            if (d.a.b.a.a.i(activity.genderInput)) {
                activity.alert.show("Please select your gender");
            } else {
                activity.pickPhoto();
            }
        } else {
            Intent intent = new Intent(activity.getApplicationContext(), PhotoActivity.class);
            intent.putExtra("image", activity.image);
            activity.startActivity(intent);
        }
    }

    public PhotoOptionListener(CompleteActivity activity) {
        this.activity = activity;
    }
}
