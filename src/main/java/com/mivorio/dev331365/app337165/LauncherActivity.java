/*
 * Start screen that lists every page in a grid. onCreate reads two parallel string arrays and
 * builds an IconLoader over an LruDrawableCache. The grid's adapter fills each cell with its title
 * and hands the icon to loadIcon, which queues a request for the loader's worker thread. A tap
 * passes the cell's class name and title to ActivityLauncher.startActivityByName.
 */
package com.mivorio.dev331365.app337165;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import com.actionbarsherlock.app.SherlockActivity;

/**
 * The app's start: a grid of the pages, each entry with its title and its icon from
 * activity_000_icons. Tapping an entry opens its page by class name.
 */
public class LauncherActivity extends SherlockActivity {
	/**
	 * Class names relative to the app package and titles of the pages, in the order of the icons.
	 */
	String[] classNames;
	String[] titles;
	IconLoader iconLoader;

	@Override
	public void onCreate(final Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.launcher);

		classNames = getResources().getStringArray(R.array.activity_000_classes);
		titles = getResources().getStringArray(R.array.activity_000_titles);
		iconLoader = new IconLoader(new LruDrawableCache(getApplicationContext()), this);

		final GridView grid = (GridView) findViewById(R.id.launcherGrid);
		grid.setAdapter(new BaseAdapter() {
			@Override
			public int getCount() {
				// The class names decide the cell count, and titles and icons are read at the same
				// positions, so both must be at least as long.
				return classNames.length;
			}

			@Override
			public Object getItem(final int position) {
				return classNames[position];
			}

			@Override
			public long getItemId(final int position) {
				return position;
			}

			@Override
			public View getView(final int position, final View convertView, final ViewGroup parent) {
				// A recycled cell keeps its child views, so only its title and icon are set again.
				final View item = convertView != null ? convertView
						: getLayoutInflater().inflate(R.layout.launcher_item, parent, false);
				((TextView) item.findViewById(R.id.launcherItemTitle)).setText(titles[position]);
				loadIcon((ImageView) item.findViewById(R.id.launcherItemIcon), position);
				return item;
			}
		});
		grid.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(final AdapterView<?> parent, final View view, final int position, final long id) {
				// The title travels with the class name; the tests show that an unknown name
				// starts nothing.
				ActivityLauncher.startActivityByName(LauncherActivity.this, classNames[position], titles[position]);
			}
		});
	}

	/**
	 * Queues the icon at index position for the view and starts a worker thread for it. A thread
	 * starts only once, so every request after the first gets a new thread; the worker's lock lets
	 * one drain the queue at a time, and a thread that finds it drained ends at once. Starting
	 * only when no thread is alive could miss a worker that is already leaving an empty queue.
	 */
	private void loadIcon(final ImageView icon, final int position) {
		// A recycled view shows nothing until its own icon arrives; its new tag makes the target of
		// an older load ignore that result.
		icon.setImageDrawable(null);
		icon.setTag(Integer.valueOf(position));

		final IconLoadRequest request = new IconLoadRequest(iconLoader, (byte) 0);
		request.iconId = position;
		request.callback = new DrawableImageViewTarget(icon, position);
		// The request is queued before any thread starts, so the new worker finds it.
		iconLoader.pendingRequests.add(request);

		// Thread.start may be called only once per Thread object, and a second call throws
		// IllegalThreadStateException, hence a fresh thread for any thread that is no longer NEW.
		if (iconLoader.workerThread.getState() != Thread.State.NEW) {
			iconLoader.workerThread = new Thread(iconLoader.workerRunnable);
		}
		iconLoader.workerThread.start();
	}
}
