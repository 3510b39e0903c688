package at.valsavel.tellme.history;

import android.app.Fragment;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.util.SparseBooleanArray;
import android.view.ActionMode;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.TextView;

import at.valsavel.tellme.R;
import at.valsavel.tellme.models.History;
import at.valsavel.tellme.utils.AlertUtil;
import at.valsavel.tellme.utils.Constants;
import at.valsavel.tellme.utils.RealmUtil;

import io.realm.Realm;
import io.realm.Sort;

import java.util.ArrayList;
import java.util.List;

/**
 * Lists the sent reports, newest first. A tap opens the detail, a long press starts the multi
 * selection for deleting.
 */
public class HistoryFragment extends Fragment {

    private ListView listView;
    private HistoryAdapter adapter;
    private final List<History> histories = new ArrayList<>();

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        View rootView = inflater.inflate(R.layout.fragment_history, container, false);

        listView = rootView.findViewById(R.id.list);
        listView.setEmptyView(rootView.findViewById(R.id.emptyText));

        adapter = new HistoryAdapter(getActivity(), histories);
        listView.setAdapter(adapter);

        // Not called while the action mode is active; then a tap toggles the selection instead.
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent i = new Intent(getActivity(), HistoryDetailActivity.class);
                i.putExtra(Constants.EXTRA_HISTORY_ID, histories.get(position).getId());
                startActivity(i);
            }
        });

        listView.setChoiceMode(ListView.CHOICE_MODE_MULTIPLE_MODAL);
        listView.setMultiChoiceModeListener(new AbsListView.MultiChoiceModeListener() {
            @Override
            public void onItemCheckedStateChanged(ActionMode mode, int position, long id, boolean checked) {
                mode.setTitle(getString(R.string.selected_count, listView.getCheckedItemCount()));
            }

            @Override
            public boolean onCreateActionMode(ActionMode mode, Menu menu) {
                mode.getMenuInflater().inflate(R.menu.action_mode, menu);
                return true;
            }

            @Override
            public boolean onPrepareActionMode(ActionMode mode, Menu menu) {
                return false;
            }

            @Override
            public boolean onActionItemClicked(final ActionMode mode, MenuItem item) {
                if (item.getItemId() == R.id.menu_delete) {
                    AlertUtil.showAlert(getActivity(), getString(R.string.alert_delete_history_title),
                            getString(R.string.alert_delete_history_content), getString(R.string.alert_ok),
                            getString(R.string.alert_cancel), new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    // The same listener gets both buttons
                                    if (which == DialogInterface.BUTTON_POSITIVE) {
                                        deleteSelected();
                                        mode.finish();
                                    }
                                }
                            });
                    return true;
                }
                return false;
            }

            @Override
            public void onDestroyActionMode(ActionMode mode) {
            }
        });

        return rootView;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reloaded on every return, so a deleted or newly sent report shows up
        histories.clear();
        histories.addAll(RealmUtil.getInstance(getActivity()).where(History.class).sort("date", Sort.DESCENDING).findAll());
        adapter.notifyDataSetChanged();
    }

    /**
     * Removes the checked entries from the database and from the list.
     */
    private void deleteSelected() {
        SparseBooleanArray checked = listView.getCheckedItemPositions();
        Realm realm = RealmUtil.getInstance(getActivity());

        realm.beginTransaction();
        // Backwards, so the positions still to come stay valid after a removal
        for (int i = histories.size() - 1; i >= 0; i--) {
            if (checked.get(i)) {
                realm.where(History.class).equalTo("id", histories.get(i).getId()).findAll().deleteFirstFromRealm();
                histories.remove(i);
            }
        }
        realm.commitTransaction();

        adapter.notifyDataSetChanged();
    }

    private static class HistoryAdapter extends ArrayAdapter<History> {

        HistoryAdapter(Context context, List<History> histories) {
            super(context, R.layout.listitem_history, histories);
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            if (convertView == null) {
                convertView = LayoutInflater.from(getContext()).inflate(R.layout.listitem_history, parent, false);
            }

            History history = getItem(position);
            ((TextView) convertView.findViewById(R.id.txvTitle)).setText(history.getReceiver());
            ((TextView) convertView.findViewById(R.id.txvDate)).setText(history.getDateString() + " um " + history.getTimeString());
            ((TextView) convertView.findViewById(R.id.txvMessage)).setText(history.getDetails());

            return convertView;
        }
    }
}
