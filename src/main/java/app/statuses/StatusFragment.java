/*
 * Shows one tab of statuses as a three-column grid with pull-to-refresh and multi-select. The
 * section number goes from the fragment arguments into StatusViewModel; TabObserver stores it in
 * sectionType and calls loadStatuses, and refresh and resume reload through that same method. Each
 * load swaps in a new list and a new StatusAdapter, and selectedIds is shared by reference with
 * the adapter. The static actionMode and appContext are shared by every instance.
 */
package app.statuses;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Bundle;
import android.os.Environment;
import android.view.ActionMode;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import app.files.StatusFiles;
import app.main.ClickAction;

import com.studio.nexteck.storysaver.statussaverwhatsapp.MainActivity;
import com.studio.nexteck.storysaver.statussaverwhatsapp.R;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import app.callbacks.ItemClickCallback;
import tasks.DeferredTask;

public class StatusFragment extends Fragment implements SwipeRefreshLayout.OnRefreshListener {
	public SwipeRefreshLayout swipeRefresh;
	public RecyclerView recyclerView;
	public StatusAdapter adapter;
	public StatusViewModel viewModel;
	public List selectedIds;
	public int sectionType;
	/**
	 * Static, so one contextual mode serves every tab; null means no selection is in progress.
	 */
	public static ActionMode actionMode;
	public static int lastSelection;
	public boolean selectionActive;
	public final ActionModeCallback actionModeCallback;
	public ArrayList fileNames;
	public Button retryButton;
	public TextView emptyText;
	public LinearLayout emptyLayout;
	public ArrayList statusItems;
	/**
	 * Overwritten in each onCreateView with the newest fragment's context.
	 */
	@SuppressLint("StaticFieldLeak") public static Context appContext;
	
	/**
	 * Flips one item's position value in the selection, then retitles the mode with the count, or
	 * finishes it when the count reaches zero, which triggers onDestroyActionMode. Does nothing
	 * while no action mode exists. An index of -1 is read as 0.
	 */
	public static void toggleSelection(final StatusFragment fragment, final int position) {
		final MediaItem item = (MediaItem) fragment.adapter.items.get(position < 0 ? position + 1 : position);
		if (item != null && StatusFragment.actionMode != null) {
			if (fragment.selectedIds.contains(item.position)) {
				// Boxed so the value is removed, not the element at that index.
				fragment.selectedIds.remove(Integer.valueOf(item.position));
			} else {
				fragment.selectedIds.add(item.position);
			}
			
			if (fragment.selectedIds.size() > 0) {
				StatusFragment.actionMode.setTitle(String.valueOf(fragment.selectedIds.size()));
			} else {
				StatusFragment.actionMode.setTitle("");
				StatusFragment.actionMode.finish();
			}
			
			final StatusAdapter adapter = fragment.adapter;
			adapter.selectedIds = fragment.selectedIds;
			adapter.notifyDataSetChanged();
		}
	}
	
	@Override
	public final void onCreate(@Nullable Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.viewModel = new ViewModelProvider(this).get(StatusViewModel.class);
		// Defaults to section 1 when no arguments were given.
		int index = 1;
		if (this.getArguments() != null) {
			index = this.getArguments().getInt("section_number");
		}
		
		// LiveData keeps this value and delivers it to the observer added in onCreateView once
		// that observer becomes active.
		this.viewModel.source.setValue(index);
	}
	
	@Override
	public final View onCreateView(
			LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
		final View root = inflater.inflate(R.layout.fragment_main, container, false);
		appContext = this.getContext();
		this.emptyLayout = root.findViewById(R.id.emptyScreen);
		this.emptyText = root.findViewById(R.id.textView2);
		this.retryButton = root.findViewById(R.id.button2);
		this.retryButton.setOnClickListener(new ClickAction(10, this));
		this.recyclerView = root.findViewById(R.id.recycler_view);
		this.swipeRefresh = root.findViewById(R.id.swipeRecyclerView);
		this.recyclerView.setHasFixedSize(true);
		this.recyclerView.setLayoutManager(new GridLayoutManager(this.getContext(), 3));
		RecyclerView recycler = this.recyclerView;
        RecyclerTouchListener touchListener = new RecyclerTouchListener(appContext, recycler, new ItemClickCallback(this));
        recycler.addOnItemTouchListener(touchListener);
		this.swipeRefresh = root.findViewById(R.id.swipeRecyclerView);
		this.swipeRefresh.setOnRefreshListener(this);
		// View.post runs the task on the UI thread after the refresh layout is attached.
		this.swipeRefresh.post(new DeferredTask(3, StatusFragment.this));
		this.viewModel.result.observe(this.getViewLifecycleOwner(), new TabObserver(this));
		return root;
	}
	
	/**
	 * Appends the folder's file names to fileNames and returns that same list, so callers reset it
	 * first to avoid duplicates. When listFiles returns null, as for a missing folder, the list is
	 * left unchanged.
	 */
	public final List listDownloadedFiles() {
		final File fileDir = new File(Environment.getExternalStorageDirectory().getAbsolutePath() + "/Status Saver/Download/");
        File[] files = fileDir.listFiles();
        if(files != null) {
            for (final File file : files) {
                this.fileNames.add(file.getName());
            }
        }
		return this.fileNames;
	}
	
	/**
	 * Shows the spinner, loads a fresh list from StatusFiles, attaches a new adapter that shares
	 * selectedIds, and picks the empty screen from StatusFiles.lastListEmpty, which must reflect
	 * the list call just made.
	 */
	public final void loadStatuses(int section) {
		this.swipeRefresh.setRefreshing(true);
		// Clearing before replacing the reference also empties the list held by the previous
		// adapter.
		this.statusItems.clear();
		this.statusItems = StatusFiles.list(appContext, section);
		this.adapter = new StatusAdapter(appContext, this.statusItems);
		this.recyclerView.setAdapter(this.adapter);
		this.adapter.notifyDataSetChanged();
		this.adapter.selectedIds = this.selectedIds;
		this.adapter.notifyDataSetChanged();
		
		try {
			this.fileNames = new ArrayList();
			this.listDownloadedFiles();
		} catch (NullPointerException e) {
			e.printStackTrace();
		}
		
		if (StatusFiles.lastListEmpty) {
			this.emptyLayout.setVisibility(View.VISIBLE);
		} else {
			this.emptyLayout.setVisibility(View.GONE);
		}
		
		// Section 3 gets saved-status wording and hides the retry button; other sections name
		// ChosenApp.name.
		if (section == 3) {
			this.emptyText.setText("Sorry You Have Not Saved\n Any Status In Gallery.\n\nSave And Refresh.");
			this.retryButton.setVisibility(View.GONE);
		} else {
			this.emptyText.setText("Sorry You Have Not Seen\n Statuses In " + ChosenApp.name + ".\n\nOpen " + ChosenApp.name + " And\n See Statuses Then Refresh.");
		}
		
		try {
			this.fileNames = new ArrayList();
			this.listDownloadedFiles();

		} catch (NullPointerException e) {
			e.printStackTrace();
		}
		
		this.swipeRefresh.setRefreshing(false);
	}
	
	@Override
	public final void onRefresh() {
		this.loadStatuses(this.sectionType);
	}
	
	@Override
	public final void onResume() {
		super.onResume();
		// Section 3 reloads on every resume; other sections reload only while
		// MainActivity.shouldShowAd is true.
		if (MainActivity.shouldShowAd) {
			this.loadStatuses(this.sectionType);
		}
		
		if (this.sectionType == 3) {
			this.loadStatuses(this.sectionType);
		}
		
	}
	
	public StatusFragment() {
		// Lists start empty and non-null, so the first loadStatuses can clear statusItems.
		this.selectedIds = new ArrayList();
		this.selectionActive = false;
		this.actionModeCallback = new ActionModeCallback(this);
		this.fileNames = new ArrayList();
		this.statusItems = new ArrayList();
	}
}
