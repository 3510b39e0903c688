package at.valsavel.tellme.message;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import java.util.ArrayList;

import at.valsavel.tellme.R;
import at.valsavel.tellme.databinding.ActivityReceiverListBinding;
import at.valsavel.tellme.models.ReceiverGroup;
import at.valsavel.tellme.models.ReceiverResponse;
import at.valsavel.tellme.utils.AlertUtil;
import at.valsavel.tellme.utils.ApiInterfaceFactory;
import at.valsavel.tellme.utils.EndpointReceiver;
import at.valsavel.tellme.utils.LanguageUtil;
import at.valsavel.tellme.utils.ReceiverServiceInterface;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Lists one level of receiver groups. A group with children opens the next level, a leaf is
 * returned as result together with the path of groups that led to it.
 */
public class ReceiverListActivity extends AppCompatActivity {

    public static final String EXTRA_RECEIVER_STACK = "at.valsavel.tellme.message.ReceiverListActivity.EXTRA_RECEIVER_STACK";

    private static final int REQUEST_SUB_LEVEL = 1;

    private ActivityReceiverListBinding binding;
    private ArrayList<ReceiverGroup> receiverStack;

    @Override
    @SuppressWarnings("unchecked")
    protected void onCreate(Bundle savedInstanceState) {
        setTheme(R.style.AppTheme);
        super.onCreate(savedInstanceState);
        binding = ActivityReceiverListBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        binding.toolbar.setTitle(getString(R.string.receiverlist_title));
        setSupportActionBar(binding.toolbar);

        // Path of groups chosen so far, empty on the first level
        receiverStack = (ArrayList<ReceiverGroup>) getIntent().getSerializableExtra(EXTRA_RECEIVER_STACK);
        if (receiverStack == null) {
            receiverStack = new ArrayList<>();
        }

        binding.lvReceiverListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                onReceiverGroupClicked((ReceiverGroup) parent.getItemAtPosition(position));
            }
        });

        ArrayList<ReceiverGroup> receiverGroups = (ArrayList<ReceiverGroup>) getIntent().getSerializableExtra("receiver");
        if (receiverGroups != null) {
            showReceiverGroups(receiverGroups);
        } else {
            loadReceiverGroups();
        }
    }

    private void loadReceiverGroups() {
        binding.progress.setVisibility(View.VISIBLE);
        ApiInterfaceFactory.createService(this, ReceiverServiceInterface.class)
                .receiverList(EndpointReceiver.getCurrentEndpointReceiver(), LanguageUtil.getLanguageGetParameter())
                .enqueue(new Callback<ReceiverResponse>() {
                    @Override
                    public void onResponse(Call<ReceiverResponse> call, Response<ReceiverResponse> response) {
                        binding.progress.setVisibility(View.GONE);
                        if (response.code() == 200 && response.body() != null && response.body().getData() != null) {
                            showReceiverGroups(response.body().getData());
                        } else {
                            onLoadFailed();
                        }
                    }

                    @Override
                    public void onFailure(Call<ReceiverResponse> call, Throwable t) {
                        binding.progress.setVisibility(View.GONE);
                        onLoadFailed();
                    }
                });
    }

    private void onLoadFailed() {
        showReceiverGroups(new ArrayList<ReceiverGroup>());
        AlertUtil.showAlert(this, null, getString(R.string.alert_load_receiver_failed), getString(R.string.alert_ok), null);
    }

    private void showReceiverGroups(ArrayList<ReceiverGroup> receiverGroups) {
        binding.lvReceiverListView.setAdapter(new ReceiverGroupAdapter(receiverGroups));
        binding.lvReceiverListView.setEmptyView(binding.emptyText);
    }

    private void onReceiverGroupClicked(ReceiverGroup receiverGroup) {
        ArrayList<ReceiverGroup> newStack = new ArrayList<>(receiverStack);
        newStack.add(receiverGroup);

        if (hasChildren(receiverGroup)) {
            // Open the next level; its result is passed on
            Intent intent = new Intent(this, ReceiverListActivity.class);
            intent.putExtra("receiver", receiverGroup.getChildren());
            intent.putExtra(EXTRA_RECEIVER_STACK, newStack);
            startActivityForResult(intent, REQUEST_SUB_LEVEL);
        } else {
            Intent result = new Intent();
            result.putExtra("receiver", receiverGroup);
            result.putExtra(EXTRA_RECEIVER_STACK, newStack);
            setResult(RESULT_OK, result);
            finish();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == REQUEST_SUB_LEVEL && resultCode == RESULT_OK) {
            setResult(RESULT_OK, data);
            finish();
        }
    }

    private static boolean hasChildren(ReceiverGroup receiverGroup) {
        return receiverGroup.getChildren() != null && !receiverGroup.getChildren().isEmpty();
    }

    private class ReceiverGroupAdapter extends ArrayAdapter<ReceiverGroup> {

        ReceiverGroupAdapter(ArrayList<ReceiverGroup> receiverGroups) {
            super(ReceiverListActivity.this, R.layout.listitem_receiver, receiverGroups);
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            if (convertView == null) {
                convertView = LayoutInflater.from(getContext()).inflate(R.layout.listitem_receiver, parent, false);
            }
            ReceiverGroup receiverGroup = getItem(position);
            TextView txvTitle = (TextView) convertView.findViewById(R.id.txvTitle);
            ImageView ivArrowRight = (ImageView) convertView.findViewById(R.id.iv_arrow_right);
            txvTitle.setText(receiverGroup.getTitle());
            // The arrow marks groups that open a further level
            ivArrowRight.setVisibility(hasChildren(receiverGroup) ? View.VISIBLE : View.GONE);
            return convertView;
        }
    }
}
