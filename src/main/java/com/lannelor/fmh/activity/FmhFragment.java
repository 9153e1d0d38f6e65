/*
 * Base fragment that caches its host activity, resources and inflater on creation and passes
 * lifecycle callbacks to do* hooks. onCreate and onActivityCreated are final, so subclasses work
 * through doCreate and doActivityCreated. FmhActivity reads visibility when stepping between
 * fragments.
 */
package com.lannelor.fmh.activity;

import android.content.Context;
import android.content.res.Resources;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;

public abstract class FmhFragment extends Fragment {
	protected Context context = null;
	protected FmhActivity activity = null;
	protected LayoutInflater inflater;
	protected Resources resources  = null;
	protected String eventName = null;
	private boolean injected = false;
	public boolean visibility = true;

	@Override
	public final void onCreate(Bundle savedInstanceState){
		super.onCreate(savedInstanceState);
		context = getActivity();
		// The cast throws if the host activity is not an FmhActivity.
		activity = (FmhActivity)getActivity();
		resources = context.getResources();
		inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		this.eventName = this.getClass().getSimpleName();
		
		doCreate(savedInstanceState);
	}

	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
	}
	
	abstract protected void doCreate(Bundle savedInstanceState);
	
	abstract protected void doActivityCreated();
	
	protected void doDestroy(){}

	@Override
	public void onStart() {
		super.onStart();
		doStart();
	}

	@Override
	public void onResume() {
		super.onResume();
		doResume();
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		// The fields are cleared before doDestroy runs, so doDestroy sees context and activity as
		// null.
		context = null;
		activity = null;
		doDestroy();
	}

	@Override
	public final void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		doActivityCreated();
	}

	protected void doStart() {}
	protected void doResume(){}
	public void OnBackPressed() {}
}
