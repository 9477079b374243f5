/*
 * Adapted from Android-PullToRefresh 2.1.1 (LoadingLayout + RotateLoadingLayout),
 * Copyright 2011, 2012 Chris Banes, Apache License 2.0.
 */
package com.selretix.pullrefresh;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.TypedArray;
import android.graphics.Matrix;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ImageView.ScaleType;
import android.widget.TextView;

import com.selretix.R;
import com.selretix.pullrefresh.PullToRefreshBase.Mode;
import com.selretix.pullrefresh.PullToRefreshBase.Orientation;
import com.selretix.pullrefresh.PullToRefreshBase.Style;

/** Header/footer of a pull-to-refresh view: a drawable that turns while pulled and spins while refreshing. */
@SuppressLint("ViewConstructor")
public class LoadingLayout extends FrameLayout {

	/**
	 * One 0-to-720 degree turn takes 1200 ms, so the image spins at 600 degrees per second while
	 * refreshing.
	 */
	static final int ROTATION_ANIMATION_DURATION = 1200;

	/**
	 * Holds the text and image views; its gravity picks the edge the content hugs, and its size is
	 * what getContentSize reports.
	 */
	private FrameLayout mInnerLayout;

	private final ImageView mHeaderImage;
	private final TextView mHeaderText;
	private final TextView mSubHeaderText;

	private final Orientation mScrollDirection;
	private final boolean mShowText;
	private final boolean mRotateDrawableWhilePulling;
	private final Animation mRotateAnimation;
	/**
	 * Rotation drawn on the image while pulling; onPull sets it and reset clears it.
	 */
	private final Matrix mHeaderImageMatrix = new Matrix();
	/**
	 * Centre of the drawable's intrinsic size, used as the pivot for onPull's rotation; set by
	 * setLoadingDrawable.
	 */
	private float mRotationPivotX, mRotationPivotY;

	private CharSequence mPullLabel;
	private CharSequence mRefreshingLabel;
	private CharSequence mReleaseLabel;

	public LoadingLayout(Context context, final Mode mode, final Orientation scrollDirection, Style style,
			TypedArray attrs) {
		super(context);
		mScrollDirection = scrollDirection;
		// Text is shown only for the ANIMA_AND_TEXT style; other styles hide the main label and
		// keep the sub-label gone.
		mShowText = style == Style.ANIMA_AND_TEXT;

		// The inflated layout must contain fl_inner with the text, sub-text and image ids looked
		// up below.
		LayoutInflater.from(context).inflate(scrollDirection == Orientation.HORIZONTAL
				? R.layout.pull_to_refresh_header_horizontal : R.layout.pull_to_refresh_header_vertical, this);

		mInnerLayout = (FrameLayout) findViewById(R.id.fl_inner);
		mHeaderText = (TextView) mInnerLayout.findViewById(R.id.pull_to_refresh_text);
		mSubHeaderText = (TextView) mInnerLayout.findViewById(R.id.pull_to_refresh_sub_text);
		mHeaderImage = (ImageView) mInnerLayout.findViewById(R.id.pull_to_refresh_image);

		FrameLayout.LayoutParams lp = (FrameLayout.LayoutParams) mInnerLayout.getLayoutParams();

		// A footer (PULL_FROM_END) anchors its content to the top or left of its frame and uses
		// the from-bottom labels; any other mode anchors bottom or right and uses the standard
		// labels.
		if (mode == Mode.PULL_FROM_END) {
			lp.gravity = scrollDirection == Orientation.VERTICAL ? Gravity.TOP : Gravity.LEFT;
			mPullLabel = context.getString(R.string.pull_to_refresh_from_bottom_pull_label);
			mRefreshingLabel = context.getString(R.string.pull_to_refresh_from_bottom_refreshing_label);
			mReleaseLabel = context.getString(R.string.pull_to_refresh_from_bottom_release_label);
		} else {
			lp.gravity = scrollDirection == Orientation.VERTICAL ? Gravity.BOTTOM : Gravity.RIGHT;
			mPullLabel = context.getString(R.string.pull_to_refresh_pull_label);
			mRefreshingLabel = context.getString(R.string.pull_to_refresh_refreshing_label);
			mReleaseLabel = context.getString(R.string.pull_to_refresh_release_label);
		}

		// Background and text color are optional attributes; a value that is present but null
		// leaves the defaults.
		if (attrs.hasValue(R.styleable.PullToRefresh_ptrHeaderBackground)) {
			Drawable background = attrs.getDrawable(R.styleable.PullToRefresh_ptrHeaderBackground);
			if (null != background) {
				setBackground(background);
			}
		}
		if (attrs.hasValue(R.styleable.PullToRefresh_ptrHeaderTextColor)) {
			ColorStateList colors = attrs.getColorStateList(R.styleable.PullToRefresh_ptrHeaderTextColor);
			if (null != colors) {
				mHeaderText.setTextColor(colors);
				mSubHeaderText.setTextColor(colors);
			}
		}

		// Drawable from attrs: the generic one, overridden by the one for this end
		Drawable imageDrawable = null;
		// For this end, the start- or end-specific drawable wins over ptrDrawable, which wins over
		// the default_ptr_rotate resource.
		if (attrs.hasValue(R.styleable.PullToRefresh_ptrDrawable)) {
			imageDrawable = attrs.getDrawable(R.styleable.PullToRefresh_ptrDrawable);
		}
		int specific = mode == Mode.PULL_FROM_END ? R.styleable.PullToRefresh_ptrDrawableEnd
				: R.styleable.PullToRefresh_ptrDrawableStart;
		if (attrs.hasValue(specific)) {
			imageDrawable = attrs.getDrawable(specific);
		}
		if (null == imageDrawable) {
			imageDrawable = context.getResources().getDrawable(R.drawable.default_ptr_rotate);
		}

		// Defaults to true when the attribute is absent.
		mRotateDrawableWhilePulling = attrs.getBoolean(R.styleable.PullToRefresh_ptrRotateDrawableWhilePulling, true);
		// The MATRIX scale type makes the image draw through mHeaderImageMatrix, which onPull
		// rotates.
		mHeaderImage.setScaleType(ScaleType.MATRIX);
		mHeaderImage.setImageMatrix(mHeaderImageMatrix);
		setLoadingDrawable(imageDrawable);

		// Two full turns around the image centre, restarted forever; the linear interpolator keeps
		// the speed even across repeats.
		mRotateAnimation = new RotateAnimation(0, 720, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF,
				0.5f);
		mRotateAnimation.setInterpolator(new LinearInterpolator());
		mRotateAnimation.setDuration(ROTATION_ANIMATION_DURATION);
		mRotateAnimation.setRepeatCount(Animation.INFINITE);
		mRotateAnimation.setRepeatMode(Animation.RESTART);

		if (!mShowText) {
			mHeaderText.setVisibility(View.GONE);
		}
		// Starts in the idle state: pull label, image visible with no rotation or running
		// animation.
		reset();
	}

	/**
	 * Needs layout params to be set already; otherwise getLayoutParams returns null and this
	 * throws.
	 */
	public final void setHeight(int height) {
		ViewGroup.LayoutParams lp = getLayoutParams();
		lp.height = height;
		requestLayout();
	}

	public final void setWidth(int width) {
		ViewGroup.LayoutParams lp = getLayoutParams();
		lp.width = width;
		requestLayout();
	}

	/**
	 * Size of the inner frame along the scroll direction: width when horizontal, height when
	 * vertical; it is 0 before layout.
	 */
	public final int getContentSize() {
		return mScrollDirection == Orientation.HORIZONTAL ? mInnerLayout.getWidth() : mInnerLayout.getHeight();
	}

	/**
	 * Uses INVISIBLE so the views keep their space; views already GONE, such as a hidden
	 * sub-label, stay GONE, and showInvisibleViews brings back only the INVISIBLE ones.
	 */
	public final void hideAllViews() {
		hideIfVisible(mHeaderText);
		hideIfVisible(mHeaderImage);
		hideIfVisible(mSubHeaderText);
	}

	public final void showInvisibleViews() {
		showIfInvisible(mHeaderText);
		showIfInvisible(mHeaderImage);
		showIfInvisible(mSubHeaderText);
	}

	/**
	 * scaleOfLayout is the pulled fraction. When rotating while pulling, the image turns 90
	 * degrees per unit, so 0.5 gives 45. Otherwise the angle stays 0 up to 0.5, then rises to 180
	 * at 1.0 and is clamped there; for example 0.75 gives 360*0.75-180 = 90.
	 */
	public final void onPull(float scaleOfLayout) {
		float angle;
		if (mRotateDrawableWhilePulling) {
			angle = scaleOfLayout * 90f;
		} else {
			angle = Math.max(0f, Math.min(180f, scaleOfLayout * 360f - 180f));
		}
		mHeaderImageMatrix.setRotate(angle, mRotationPivotX, mRotationPivotY);
		mHeaderImage.setImageMatrix(mHeaderImageMatrix);
	}

	public final void pullToRefresh() {
		mHeaderText.setText(mPullLabel);
	}

	/**
	 * Starts the endless spin and hides the sub-label; reset clears the animation.
	 */
	public final void refreshing() {
		mHeaderText.setText(mRefreshingLabel);
		mHeaderImage.startAnimation(mRotateAnimation);
		mSubHeaderText.setVisibility(View.GONE);
	}

	public final void releaseToRefresh() {
		mHeaderText.setText(mReleaseLabel);
	}

	public final void reset() {
		mHeaderText.setText(mPullLabel);
		mHeaderImage.setVisibility(View.VISIBLE);
		mHeaderImage.clearAnimation();
		mHeaderImageMatrix.reset();
		mHeaderImage.setImageMatrix(mHeaderImageMatrix);
		// The sub-label shows only when text is enabled and it has content; an empty label stays
		// GONE.
		mSubHeaderText.setVisibility(!mShowText || TextUtils.isEmpty(mSubHeaderText.getText()) ? View.GONE : View.VISIBLE);
	}

	public void setLastUpdatedLabel(CharSequence label) {
		mSubHeaderText.setText(label);
		mSubHeaderText.setVisibility(!mShowText || TextUtils.isEmpty(label) ? View.GONE : View.VISIBLE);
	}

	/**
	 * A null drawable clears the image but keeps the previous pivot.
	 */
	public final void setLoadingDrawable(Drawable imageDrawable) {
		mHeaderImage.setImageDrawable(imageDrawable);
		if (null != imageDrawable) {
			mRotationPivotX = imageDrawable.getIntrinsicWidth() / 2f;
			mRotationPivotY = imageDrawable.getIntrinsicHeight() / 2f;
		}
	}

	/**
	 * The label setters only store the text; it appears at the next state call, such as
	 * pullToRefresh or reset.
	 */
	public void setPullLabel(CharSequence pullLabel) {
		mPullLabel = pullLabel;
	}

	public void setRefreshingLabel(CharSequence refreshingLabel) {
		mRefreshingLabel = refreshingLabel;
	}

	public void setReleaseLabel(CharSequence releaseLabel) {
		mReleaseLabel = releaseLabel;
	}

	private static void hideIfVisible(View v) {
		if (View.VISIBLE == v.getVisibility()) {
			v.setVisibility(View.INVISIBLE);
		}
	}

	private static void showIfInvisible(View v) {
		if (View.INVISIBLE == v.getVisibility()) {
			v.setVisibility(View.VISIBLE);
		}
	}
}
