package at.valsavel.tellme.history;

import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.databinding.DataBindingUtil;

import at.valsavel.tellme.R;
import at.valsavel.tellme.databinding.ActivityHistoryDetailBinding;
import at.valsavel.tellme.models.History;
import at.valsavel.tellme.models.StringImagePath;
import at.valsavel.tellme.utils.Constants;
import at.valsavel.tellme.utils.RealmUtil;

import io.realm.RealmList;

/**
 * Shows one sent report, chosen by the id in the intent extra Constants.EXTRA_HISTORY_ID.
 */
public class HistoryDetailActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        setTheme(R.style.AppTheme);
        super.onCreate(savedInstanceState);

        int id = getIntent().getIntExtra(Constants.EXTRA_HISTORY_ID, 0);
        History history = RealmUtil.getInstance(this).where(History.class).equalTo("id", id).findFirst();

        ActivityHistoryDetailBinding binding = DataBindingUtil.setContentView(this, R.layout.activity_history_detail);

        binding.toolbar.setTitle(getString(R.string.history_detail_title));
        setSupportActionBar(binding.toolbar);

        binding.setHistoryItem(history);

        // Up to three photos; image views without a photo are hidden
        ImageView[] imageViews = {binding.imgImage1, binding.imgImage2, binding.imgImage3};
        RealmList<StringImagePath> imagePaths = history != null ? history.getImagePaths() : null;
        for (int i = 0; i < imageViews.length; i++) {
            if (imagePaths != null && i < imagePaths.size()) {
                imageViews[i].setImageBitmap(BitmapFactory.decodeFile(imagePaths.get(i).getPath()));
                imageViews[i].setVisibility(View.VISIBLE);
            } else {
                imageViews[i].setVisibility(View.GONE);
            }
        }
    }
}
