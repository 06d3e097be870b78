/*
 * Concrete DescriptionView that inflates product_description_view into itself, binds the child
 * views through AndroidAnnotations' OnViewChangedNotifier, and reads the colour and scale fields
 * from resources at construction. The build methods construct an instance and call onFinishInflate
 * immediately, so views created in code are ready for setupView; XML inflation reaches the same
 * point when the framework calls onFinishInflate. setupImageSize is posted to the UI thread
 * instead of running in place.
 */
package com.misaro.app.ui;

import android.content.Context;
import android.content.res.Resources;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.misaro.app.R;
import com.misaro.app.model.TextSettings;

import org.androidannotations.api.UiThreadExecutor;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class DescriptionView_ extends DescriptionView
		implements HasViews, OnViewChangedListener {

	/**
	 * Ensures the layout is inflated and the views are bound only once, even if onFinishInflate is
	 * reached both from build and from the framework.
	 */
	private boolean alreadyInflated_ = false;

	private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

	public DescriptionView_(Context context) {
		super(context);
		init_();
	}

	public DescriptionView_(Context context, AttributeSet attrs) {
		super(context, attrs);
		init_();
	}

	public DescriptionView_(Context context, AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);
		init_();
	}

	public static DescriptionView build(Context context) {
		DescriptionView_ instance = new DescriptionView_(context);
		instance.onFinishInflate();
		return instance;
	}

	@Override
	public void onFinishInflate() {
		if (!alreadyInflated_) {
			alreadyInflated_ = true;
			inflate(getContext(), R.layout.product_description_view, this);
			// This calls onViewChanged, which assigns the child view fields used by
			// DescriptionView.
			onViewChangedNotifier_.notifyViewChanged(this);
		}
		super.onFinishInflate();
	}

	/**
	 * Swaps in this view's notifier so that registering the listener attaches to it, then restores
	 * the previous notifier so other views under construction keep their own.
	 */
	private void init_() {
		OnViewChangedNotifier previousNotifier = OnViewChangedNotifier
				.replaceNotifier(onViewChangedNotifier_);
		Resources resources_ = this.getContext().getResources();
		OnViewChangedNotifier.registerOnViewChangedListener(this);
		sizeScale = resources_.getInteger(R.integer.size_scale);
		textColor = ContextCompat.getColor(getContext(), R.color.text_color);
		hightlightColor = ContextCompat.getColor(getContext(), R.color.button_color);
		lightgrayColor = ContextCompat.getColor(getContext(), R.color.light_gray);
		OnViewChangedNotifier.replaceNotifier(previousNotifier);
	}

	@Override
	public <T extends View> T internalFindViewById(int id) {
		// The cast is unchecked and returns whatever type the caller expects.
		return (T) findViewById(id);
	}

	public static DescriptionView build(Context context, AttributeSet attrs) {
		DescriptionView_ instance = new DescriptionView_(context, attrs);
		instance.onFinishInflate();
		return instance;
	}

	public static DescriptionView build(Context context, AttributeSet attrs, int defStyle) {
		DescriptionView_ instance = new DescriptionView_(context, attrs, defStyle);
		instance.onFinishInflate();
		return instance;
	}

	@Override
	public void onViewChanged(HasViews hasViews) {
		startIcon = (ImageView) hasViews.internalFindViewById(R.id.start_icon);
		title = (TextView) hasViews.internalFindViewById(R.id.title);
		description0 = (TextView) hasViews.internalFindViewById(R.id.description0);
		circleImage = (ImageView) hasViews.internalFindViewById(R.id.circle_image);
		image = (ImageView) hasViews.internalFindViewById(R.id.image);
		description1 = (TextView) hasViews.internalFindViewById(R.id.description1);
		endIcon = (ImageView) hasViews.internalFindViewById(R.id.end_icon);
	}

	@Override
	protected void setupImageSize(final TextSettings settings) {
		UiThreadExecutor.runTask("", new Runnable() {
			@Override
			public void run() {
				DescriptionView_.super.setupImageSize(settings);
			}
		}, 0L);
	}

}
