/*
 * Resolves data binding objects for two layouts. It maps their resource ids to local keys 1 and 2
 * and checks each root view's tag before building ActivityPlayingBinding or WebDialogBinding.
 * Layouts outside the map get null. The base adapters mapper is returned as a dependency so its
 * own layouts are resolved there.
 */
package com.welritia.twentyninecardgameoffline;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.ui.binding.ActivityPlayingBinding;
import app.ui.binding.WebDialogBinding;

import java.util.ArrayList;
import java.util.List;

public class DataBinderMapperImpl extends DataBinderMapper
{
	/**
	 * Maps a layout resource id to a local key. SparseIntArray.get returns 0 for unknown ids,
	 * which the lookups below treat as not handled.
	 */
	public static final SparseIntArray layoutIds = new SparseIntArray(2);

	static
	{
		layoutIds.put(R.layout.game_status, 1);
		layoutIds.put(R.layout.more_game, 2);
	}

	@Override
	public List<DataBinderMapper> collectDependencies()
	{
		final List<DataBinderMapper> result = new ArrayList<DataBinderMapper>(1);
		result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
		return result;
	}

	@Override
	public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View view, int layoutId)
	{
		int localizedLayoutId = layoutIds.get(layoutId);
		if (localizedLayoutId > 0)
		{
			// The root view's tag must equal the layout name with the suffix _0; otherwise an
			// exception reports the tag it received.
			final Object tag = view.getTag();
			if (tag == null)
			{
				throw new RuntimeException("view must have a tag");
			}
			switch (localizedLayoutId)
			{
			case 1:
			{
				if ("layout/game_status_0".equals(tag))
				{
					return new ActivityPlayingBinding(bindingComponent, view);
				}
				throw new IllegalArgumentException("The tag for game_status is invalid. Received: " + tag);
			}
			case 2:
			{
				if ("layout/more_game_0".equals(tag))
				{
					return new WebDialogBinding(bindingComponent, view);
				}
				throw new IllegalArgumentException("The tag for more_game is invalid. Received: " + tag);
			}
			}
		}
		return null;
	}

	@Override
	public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View[] views, int layoutId)
	{
		// This multi-view overload only checks that the first view of a known layout has a tag,
		// and it returns null in every case.
		if (views == null || views.length == 0)
		{
			return null;
		}
		int localizedLayoutId = layoutIds.get(layoutId);
		if (localizedLayoutId > 0)
		{
			final Object tag = views[0].getTag();
			if (tag == null)
			{
				throw new RuntimeException("view must have a tag");
			}
		}
		return null;
	}
}
