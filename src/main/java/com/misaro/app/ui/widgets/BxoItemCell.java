/*
 * Builds a product cell entirely in code. The cell holds a small centred spinner, then a square
 * text container with a vertical column: year, name, variety, a price row, and a hidden special
 * block. The special block has a limited-edition badge, a circular stock chart and a quantity
 * label. setupView assigns the public fields as it creates each view, and callers fill and show
 * the views through them. Only the (Context, int) constructor runs setupView, and the width it
 * receives sets the chart size. Most positions use percent layout params, so they scale with the
 * cell width.
 */
package com.misaro.app.ui.widgets;

import android.content.Context;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.core.content.ContextCompat;
import androidx.percentlayout.widget.PercentFrameLayout;
import androidx.percentlayout.widget.PercentLayoutHelper;

import com.misaro.app.AppShared;
import com.misaro.app.R;
import com.misaro.app.ui.FontTextView;

public class BxoItemCell extends PercentFrameLayout {
	public PercentFrameLayout textContainer;
	public FontTextView name;
	public FontTextView quantity;
	public RelativeLayout specialContainer;
	public FontTextView variete;
	public CircleWineChart stockChart;
	public FontTextView year;
	public ProgressBar imageLoadingProgress;
	public FontTextView price;
	public FontTextView originalPrice;
	/**
	 * The width in pixels passed by the caller. Its only use is sizing the stock chart, at 30% of
	 * this value.
	 */
	private int viewWidth;

	/**
	 * These constructors leave viewWidth at 0 and add no children. Because they are private,
	 * nothing outside the class can call them.
	 */
	private BxoItemCell(Context context) {
		super(context);
	}

	private BxoItemCell(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	private BxoItemCell(Context context, AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);
	}

	/**
	 * The only constructor callable from outside. It stores the width before setupView runs,
	 * because setupView reads it through getCalculateChartDimension.
	 */
	public BxoItemCell(Context context, int viewWidth) {
		super(context);
		this.viewWidth = viewWidth;
		setupView(context);
	}

	private int getCalculateChartDimension() {
		// The chart's side in pixels is 30% of the cell width, rounded. For example, a width of
		// 400 gives 120.
		return (int) Math.round(viewWidth * 0.3);
	}

	private void setupView(Context context) {
		// Resolving the theme attribute, with references followed, yields a drawable resource id.
		// This gives the cell the theme's standard touch-feedback background.
		int attr = android.R.attr.selectableItemBackground;
		TypedValue outValue = new TypedValue();
		context.getTheme().resolveAttribute(attr, outValue, true);
		setBackground(ContextCompat.getDrawable(context, outValue.resourceId));
		// This must run before getLayoutParams is read further down, because the cast and
		// getPercentLayoutInfo there depend on these params existing.
		setLayoutParams(new PercentFrameLayout.LayoutParams(
				PercentFrameLayout.LayoutParams.MATCH_PARENT,
				PercentFrameLayout.LayoutParams.WRAP_CONTENT));
		//Spinner
		ProgressBar progressBar = new ProgressBar(context, null, android.R.attr.progressBarStyleSmall);
		progressBar.setId(R.id.xo_wine_cell_image_load_progress);
		PercentFrameLayout.LayoutParams spinnerParams =
				new PercentFrameLayout.LayoutParams(PercentFrameLayout.LayoutParams.WRAP_CONTENT,
						PercentFrameLayout.LayoutParams.WRAP_CONTENT);
		spinnerParams.gravity = Gravity.CENTER;
		PercentLayoutHelper.PercentLayoutInfo percentLayoutInfo = spinnerParams.getPercentLayoutInfo();
		// A right margin of about a fifth of the width pulls the centred spinner to the left of
		// the middle.
		percentLayoutInfo.rightMarginPercent = 0.19999999f;
		progressBar.setLayoutParams(spinnerParams);
		progressBar.setVisibility(View.GONE);
		addView(progressBar);
		// The spinner stays hidden until a caller shows it through imageLoadingProgress.
		imageLoadingProgress = progressBar;

		// The text container shares this cell's own layout params
		PercentFrameLayout textContainer = new PercentFrameLayout(context);
		ViewGroup.LayoutParams viewLayoutParams = getLayoutParams();
		PercentFrameLayout.LayoutParams textContainerParams = (PercentFrameLayout.LayoutParams) viewLayoutParams;
		PercentLayoutHelper.PercentLayoutInfo textContainerPercentLayoutInfo = textContainerParams.getPercentLayoutInfo();

		// The params object is shared, so these settings apply to the cell and the container
		// alike. Full width with a 1.0 aspect ratio makes the height equal the width, for example
		// 400 by 400.
		textContainerPercentLayoutInfo.aspectRatio = 1.0f;
		textContainerPercentLayoutInfo.widthPercent = 1.0f;
		textContainer.setId(R.id.xo_wine_cell_container);
		textContainer.setLayoutParams(viewLayoutParams);

		LinearLayout root = new LinearLayout(context);
		PercentFrameLayout.LayoutParams rootParams = new PercentFrameLayout.LayoutParams(PercentFrameLayout.LayoutParams.MATCH_PARENT, PercentFrameLayout.LayoutParams.WRAP_CONTENT);
		PercentLayoutHelper.PercentLayoutInfo rootPercentInfo = rootParams.getPercentLayoutInfo();
		// A left margin of about 40% of the width pushes the text column into the right part of
		// the square, leaving it about 60% of the width.
		rootPercentInfo.leftMarginPercent = 0.39999998f;
		rootPercentInfo.rightMarginPercent = 0;
		// This writes to the shared container and cell params, not to root's params.
		textContainerPercentLayoutInfo.topMarginPercent = 0;
		root.setLayoutParams(rootParams);

		root.setOrientation(LinearLayout.VERTICAL);
		FontTextView year = new FontTextView(context);
		LinearLayout.LayoutParams yearlp = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
		// The year row sits below the top edge by the size_15 dimension, centred horizontally.
		yearlp.topMargin = (int) getResources().getDimension(R.dimen.size_15);
		yearlp.gravity = Gravity.CENTER_HORIZONTAL;
		year.setLayoutParams(yearlp);
		year.setTextColor(context.getResources().getColor(R.color.main_color));
		year.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(R.dimen.text_size_13));
		year.setXoFont(AppShared.BT_Regular);
		root.addView(year);
		this.year = year;
		FontTextView wineName = new FontTextView(context);
		wineName.setGravity(Gravity.CENTER_HORIZONTAL);
		wineName.setTextColor(context.getResources().getColor(R.color.main_color));
		wineName.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(R.dimen.text_size_18));
		wineName.setXoFont(AppShared.BT_Bold);
		root.addView(wineName);
		this.name = wineName;

		FontTextView wineVariete = new FontTextView(context);
		wineVariete.setGravity(Gravity.CENTER_HORIZONTAL);
		wineVariete.setTextColor(context.getResources().getColor(R.color.main_color));
		wineVariete.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(R.dimen.text_size_13));
		wineVariete.setXoFont(AppShared.BT_Regular);
		root.addView(wineVariete);
		this.variete = wineVariete;

		LinearLayout pricelayout = new LinearLayout(context);
		LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
		lp.gravity = Gravity.CENTER_HORIZONTAL;
		lp.topMargin = (int) getResources().getDimension(R.dimen.setting_layout_view_padding_top);
		pricelayout.setOrientation(LinearLayout.HORIZONTAL);
		pricelayout.setLayoutParams(lp);
		//Price
		FontTextView price = new FontTextView(context);
		price.setTextColor(context.getResources().getColor(R.color.main_color));
		price.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(R.dimen.text_size_18));
		price.setXoFont(AppShared.BT_Regular);
		// The price text sits at the bottom of its box, while the smaller original price beside it
		// is centred vertically.
		price.setGravity(Gravity.BOTTOM);
		LinearLayout.LayoutParams plp = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
		plp.gravity = Gravity.CENTER_HORIZONTAL;
		price.setLayoutParams(plp);
		pricelayout.addView(price);
		this.price = price;


		//Original Price
		FontTextView originalPrice = new FontTextView(context);
		originalPrice.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(R.dimen.text_size_13));
		originalPrice.setXoFont(AppShared.BT_Regular);
		originalPrice.setGravity(Gravity.CENTER_VERTICAL);
		// Half alpha and black text make the original price muted next to the main-coloured price.
		originalPrice.setAlpha(.5f);
		originalPrice.setTextColor(context.getResources().getColor(android.R.color.black));
		LinearLayout.LayoutParams lpo = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
		lpo.leftMargin = (int) getResources().getDimension(R.dimen.size_10);
		lpo.gravity = Gravity.CENTER_VERTICAL;
		originalPrice.setLayoutParams(lpo);
		pricelayout.addView(originalPrice);
		this.originalPrice = originalPrice;
		// The price row joins the column after both prices are added, so the price stays to the
		// left of the original price.
		root.addView(pricelayout);

		RelativeLayout specialLayout = new RelativeLayout(context);

		RelativeLayout.LayoutParams specialLayoutparams =
				new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
		// The whole special block starts hidden; callers reveal it through specialContainer.
		specialLayout.setVisibility(View.GONE);
		specialLayout.setGravity(Gravity.CENTER_HORIZONTAL);

		specialLayout.setLayoutParams(specialLayoutparams);
		ImageView limitedEditionbadge = new ImageView(context);
		// The id must be set before getId is used in the rules below, because RelativeLayout finds
		// siblings by id.
		limitedEditionbadge.setId(R.id.xo_special_chart_badge);

		RelativeLayout.LayoutParams limitedEditionparams =
				new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
		limitedEditionparams.topMargin = (int) getResources().getDimension(R.dimen.size_20);
		limitedEditionparams.bottomMargin = (int) getResources().getDimension(R.dimen.size_10);
		limitedEditionparams.addRule(RelativeLayout.ALIGN_PARENT_TOP);
		limitedEditionparams.addRule(RelativeLayout.CENTER_HORIZONTAL);
		limitedEditionbadge.setLayoutParams(limitedEditionparams);
		limitedEditionbadge.setImageDrawable(context.getResources().getDrawable(R.drawable.limited));

		specialLayout.addView(limitedEditionbadge);
		//limited edition
		FontTextView limitedEdition = new FontTextView(context);
		limitedEdition.setId(R.id.xo_wine_cell_special_limited_edition_view);

		limitedEdition.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(R.dimen.text_size_12));
		limitedEdition.setXoFont(AppShared.BT_Medium);
		limitedEdition.setGravity(Gravity.CENTER);
		limitedEdition.setText(R.string.limited_edition);
		limitedEdition.setTextColor(context.getResources().getColor(android.R.color.white));

		RelativeLayout.LayoutParams limitedEditionlp =
				new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
		limitedEditionlp.addRule(RelativeLayout.CENTER_HORIZONTAL);
		// Aligning all four edges to the badge makes the label cover it exactly. Centre gravity
		// then places the text in the middle of the badge image.
		limitedEditionlp.addRule(RelativeLayout.ALIGN_BOTTOM, limitedEditionbadge.getId());
		limitedEditionlp.addRule(RelativeLayout.ALIGN_LEFT, limitedEditionbadge.getId());
		limitedEditionlp.addRule(RelativeLayout.ALIGN_RIGHT, limitedEditionbadge.getId());
		limitedEditionlp.addRule(RelativeLayout.ALIGN_TOP, limitedEditionbadge.getId());
		limitedEdition.setLayoutParams(limitedEditionlp);
		specialLayout.addView(limitedEdition);


		CircleWineChart chart = new CircleWineChart(context, 35f, (int) getResources().getDimension(R.dimen.size_3));
		chart.setId(R.id.xo_special_chart_circle_view);
		// The chart is square, sized from viewWidth, and placed under the badge.
		int chartDimension = getCalculateChartDimension();
		RelativeLayout.LayoutParams chartparams =
				new RelativeLayout.LayoutParams(chartDimension, chartDimension);
		chartparams.addRule(RelativeLayout.BELOW, limitedEditionbadge.getId());
		chartparams.addRule(RelativeLayout.CENTER_HORIZONTAL);
		chartparams.topMargin = (int) getResources().getDimension(R.dimen.login_et_login_padding);
		chart.setLayoutParams(chartparams);
		specialLayout.addView(chart);
		this.stockChart = chart;

		FontTextView quantity = new FontTextView(context);
		quantity.setId(R.id.xo_wine_cell_special_quantity_view);
		quantity.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(R.dimen.text_size_35));
		quantity.setXoFont(AppShared.BT_Bold);
		quantity.setTextColor(context.getResources().getColor(R.color.main_color));
		quantity.setGravity(Gravity.CENTER_HORIZONTAL);

		RelativeLayout.LayoutParams quantityparams =
				new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
		quantityparams.addRule(RelativeLayout.CENTER_HORIZONTAL);
		// The count is anchored to the chart's top plus twice the padding dimension, so it sits
		// inside the upper part of the chart rather than below it.
		quantityparams.topMargin = (int) getResources().getDimension(R.dimen.setting_layout_view_padding_top) * 2;
		quantityparams.addRule(RelativeLayout.ALIGN_TOP, chart.getId());
		quantity.setLayoutParams(quantityparams);
		specialLayout.addView(quantity);
		this.quantity = quantity;

		FontTextView quantityType = new FontTextView(context);
		quantityType.setId(R.id.xo_wine_cell_special_quantity_desc_view);
		quantityType.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(R.dimen.text_size_13));
		quantityType.setXoFont(AppShared.BT_Regular);
		quantityType.setText(R.string.wine_card_bottles_left);
		quantityType.setTextColor(context.getResources().getColor(R.color.main_color));
		quantityType.setGravity(Gravity.CENTER_HORIZONTAL);

		RelativeLayout.LayoutParams quantityTypeparams =
				new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
		quantityTypeparams.addRule(RelativeLayout.CENTER_HORIZONTAL);
		// Placed under the quantity view, found by its id.
		quantityTypeparams.addRule(RelativeLayout.BELOW, quantity.getId());
		quantityType.setLayoutParams(quantityTypeparams);
		specialLayout.addView(quantityType);
		//Special Container Added with All components
		root.addView(specialLayout);
		this.specialContainer = specialLayout;
		textContainer.addView(root);
		// Added after the spinner, so the frame draws the text container over it.
		addView(textContainer);
		// The field is assigned only here; inside this method the local variable of the same name
		// shadows it.
		this.textContainer = textContainer;
	}



}
