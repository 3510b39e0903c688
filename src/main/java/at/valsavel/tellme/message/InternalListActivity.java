package at.valsavel.tellme.message;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;

import androidx.appcompat.app.AppCompatActivity;
import androidx.databinding.DataBindingUtil;

import at.valsavel.tellme.R;
import at.valsavel.tellme.databinding.ActivityInternalListBinding;

/**
 * Shows the strings passed as extra "selection" and returns the tapped one under the same key.
 */
public class InternalListActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        setTheme(R.style.AppTheme);
        super.onCreate(savedInstanceState);
        ActivityInternalListBinding binding = DataBindingUtil.setContentView(this, R.layout.activity_internal_list);

        binding.toolbar.setTitle(getString(R.string.message_internal_list_title));
        setSupportActionBar(binding.toolbar);

        String[] selection = getIntent().getStringArrayExtra("selection");
        binding.lvListView.setAdapter(new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, selection));
        binding.lvListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent result = new Intent();
                result.putExtra("selection", (String) parent.getItemAtPosition(position));
                setResult(RESULT_OK, result);
                finish();
            }
        });
    }
}
