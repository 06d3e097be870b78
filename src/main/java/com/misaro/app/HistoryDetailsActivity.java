/*
 * Fills the order-history detail screen for one order. bindViews loads the RealmOrderHistoryItem
 * whose order id is historyEntryId, then writes these into the views: the order date, subtotal,
 * grand total with its percentage difference, product rows, address and note. It also writes the
 * times, either the delivery duration or the carrier details, and the payment method. The view
 * fields and historyEntryId are set by the HistoryDetailsActivity_ subclass before it calls
 * bindViews, and startActivity launches that subclass with the id as an extra. problemClick hands
 * the store's phone number to IntentUtils.makeCall.
 */
package com.misaro.app;

import android.app.Activity;
import android.util.Log;
import android.util.Pair;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.misaro.app.adapter.HistoryItemsAdapter;
import com.misaro.app.model.task.RealmOrderHistoryItem;
import com.misaro.app.model.task.RealmOrderedProduct;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;

public class HistoryDetailsActivity extends BaseActivity {

	private static final String TAG = HistoryDetailsActivity.class.getSimpleName();

	private static final String HISTORY_ENTRY_ID = "history_entry_id";

	protected TextView deliveryCompany, trackingNumber;

	protected View deliveryTimeContainer, deliveryDetailsContainer, deliveryCompanyLabel, trackingNumberLabel;

	protected Integer historyEntryId;

	protected RealmOrderHistoryItem historyEntry;

	private Pair<String, Pair<String, Float>> mDefaultCurrency;

	public static void startActivity(Activity activity, RealmOrderHistoryItem entry) {
		// The order id serves as the history entry id. HistoryDetailsActivity_ reads it back from
		// the history_entry_id extra.
		HistoryDetailsActivity_.intent(activity).historyEntryId(entry.getOrderId()).start();
	}

	protected void bindViews() {
		logUser();
		historyEntry = RealmOrderHistoryItem.getItemByOrderId(historyEntryId);
		// If no entry is stored for the id, the method returns early and every view stays as laid
		// out.
		if (historyEntry == null) return;
		if (restartAppIfNeeded()) return;

		// mDefaultCurrency.second.first is the value formatted into the price strings below.
		mDefaultCurrency = AppShared.getDefaultCurrency(this);
		SimpleDateFormat sdf = new SimpleDateFormat("dd-MM-yyyy", Locale.US);
		// Date formatting failures are printed and skipped, so the rest of the screen still binds.
		try {
			SimpleDateFormat sdf_2 = new SimpleDateFormat("dd.MM.yyyy", Locale.US);
			SimpleDateFormat serverFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US);
			String serverDate = sdf_2.format(historyEntry.getOrderTime());
			((TextView) findViewById(R.id.title)).setText(serverDate);
		} catch (Exception e1) {
			e1.printStackTrace();
		}

		String price = getString(R.string.details_price);
		// The float is kept for the percentage below. Only the displayed value is truncated to
		// int, so 99.9 shows as 99.
		float subtotalF = getSubtotal(historyEntry);
		int subtotal = (int) subtotalF;

		((TextView) findViewById(R.id.subtotal)).setText(String.format(price, mDefaultCurrency.second.first, subtotal));

		int grandTotal = (int) historyEntry.getOrder().getTotalPrice();
		((TextView) findViewById(R.id.grand_total_value)).setText(String.format(price, mDefaultCurrency.second.first, grandTotal));

		// difference of the grand total from the subtotal, in percent
		int percent = subtotalF == 0 ? 0 : (int) (100 * historyEntry.getOrder().getTotalPrice() / subtotalF + (-100));
		// Worked example: total 90, subtotal 100 gives -10. Differences under 1% truncate to 0 and
		// show the plain label. A zero subtotal gives 0 and shows the plain label.
		String grandTotalString = percent == 0 ? getString(R.string.grand_total):
				       getString(R.string.grand_total_percent, percent);
		((TextView) findViewById(R.id.grand_total)).setText(grandTotalString);

		LinearLayout productContainer = findViewById(R.id.product_container);

		HistoryItemsAdapter historyItemsAdapter = new HistoryItemsAdapter(this, historyEntry);
		// Each adapter row is requested with no view to reuse and added directly to the container,
		// so every product is shown without a list view.
		for(int i=0; i<historyItemsAdapter.getCount(); i++) {
			productContainer.addView(historyItemsAdapter.getView(i, null, productContainer));
		}

		// A null driver address or a null customer note shows as an empty string.
		String deliveryAddress = historyEntry.getAddress().getDriverDeliveryAddress() == null? "":
									 historyEntry.getAddress().getDriverDeliveryAddress();
		((TextView) findViewById(R.id.delivery_address)).setText(deliveryAddress);

		String comment ="";
		// When a task exists, its note takes precedence; otherwise the entry's own note is shown.
		if (historyEntry.getTask() != null) {
			comment = historyEntry.getTask().getCustomerNote() == null? "": historyEntry.getTask().getCustomerNote();
			((TextView) findViewById(R.id.comment)).setText(comment);
		} else {
			comment = historyEntry.getCustomerNote() == null? "": historyEntry.getCustomerNote();
			((TextView) findViewById(R.id.comment)).setText(comment);
		}

		SimpleDateFormat timeSdf = new SimpleDateFormat("h:mma", Locale.US);
		try {
			Log.v("MisaRo", "HISTORY ENTRY DATES : " + historyEntry.getAssignDate() + "::" + historyEntry.getAssignDate());
			SimpleDateFormat serverFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US);
			if (historyEntry.getAssignDate() != null) {
				Date start = historyEntry.getAssignDate();

				((TextView) findViewById(R.id.start_time)).setText(timeSdf.format(start));
			} else {
				((TextView) findViewById(R.id.start_time)).setText("");

			}
			// The end time is shown only when the start time is also known, which matches the
			// duration rule below.
			if (historyEntry.getAssignDate() != null && historyEntry.getDeliveryDate() != null) {

				Date end = historyEntry.getDeliveryDate();

				((TextView) findViewById(R.id.end_time)).setText(timeSdf.format(end));
			} else {
				((TextView) findViewById(R.id.end_time)).setText("");

			}
		} catch (Exception e) {
			e.printStackTrace();
		}

		// Long-delivery tasks hide the time and details blocks and show the carrier name and
		// tracking number instead. Other orders show the reverse.
		if (historyEntry.getTask() != null && historyEntry.getTask().getLongDelivery()) {
			deliveryTimeContainer.setVisibility(View.GONE);
			deliveryDetailsContainer.setVisibility(View.GONE);
			deliveryCompanyLabel.setVisibility(View.VISIBLE);
			deliveryCompany.setVisibility(View.VISIBLE);
			trackingNumberLabel.setVisibility(View.VISIBLE);
			trackingNumber.setVisibility(View.VISIBLE);
			deliveryCompany.setText(historyEntry.getTask().getDeliveryCompany());
			trackingNumber.setText(historyEntry.getTask().getDeliveryNumber());
		} else {
			deliveryTimeContainer.setVisibility(View.VISIBLE);
			deliveryDetailsContainer.setVisibility(View.VISIBLE);
			deliveryCompanyLabel.setVisibility(View.GONE);
			deliveryCompany.setVisibility(View.GONE);
			trackingNumberLabel.setVisibility(View.GONE);
			trackingNumber.setVisibility(View.GONE);
			if (historyEntry.getAssignDate() != null && historyEntry.getDeliveryDate() != null) {
				try {
					// GMT calendar used to split the delivery duration into hours and minutes
					Calendar cal = Calendar.getInstance(TimeZone.getTimeZone("GMT"));
					SimpleDateFormat serverFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
					Date endTime = historyEntry.getDeliveryDate();
					Date startTime = historyEntry.getAssignDate();

					// The duration is split from its total length, so 25h10m shows as "25h10min".
					cal.setTimeInMillis(endTime.getTime() - startTime.getTime());
					// Seconds round to the nearest minute: 1m30s gives 2min. 59m40s carries to
					// "1h0min".
					long totalMinutes = (cal.getTimeInMillis() / 1000 + 30) / 60;
					// Example: 3 hours 5 minutes 40 seconds is 11140 s. (11140+30)/60 gives 186
					// minutes, which is 3 hours and 6 minutes, shown as 3h6min.
					int hours = (int) (totalMinutes / 60);
					int minutes = (int) (totalMinutes % 60);
					// Under an hour the hours part is left out, so 45 minutes shows as 45min.
					String sHours = hours == 0 ? "" : hours + "h";
					String timeLeft = sHours + minutes + "min";

					((TextView) findViewById(R.id.delivery_time)).setText(timeLeft);
				} catch (Exception e) {
					e.printStackTrace();
				}
			} else {
				((TextView) findViewById(R.id.delivery_time)).setText("");
			}
		}

		ImageView paymentIcon = findViewById(R.id.payment_icon);
		TextView paymentTitle = findViewById(R.id.payment_title);
		// Payment names are compared case-insensitively. An unrecognised or null method leaves the
		// icon and title as laid out.
		if ("wechatpay".equalsIgnoreCase(historyEntry.getPaymentMethod())) {
			paymentIcon.setImageResource(R.drawable.label_wechat);
			paymentTitle.setText(R.string.wechat_payment);
		} else if ("bxopaypal".equalsIgnoreCase(historyEntry.getPaymentMethod())) {
			paymentIcon.setImageResource(R.drawable.label_paypal);
			paymentTitle.setText(R.string.paypal_payment);
		} else if ("xocards".equalsIgnoreCase(historyEntry.getPaymentMethod())) {
			paymentIcon.setImageResource(R.drawable.card_label);
			paymentTitle.setText(R.string.card_payment);

		}
	}

	private float getSubtotal(RealmOrderHistoryItem orderHistoryItem){
		// Sums price times quantity over all products. An empty product list gives 0, which the
		// percentage step treats as no difference.
		float subtotal=0;
		for (RealmOrderedProduct product:orderHistoryItem.getOrder().getProducts()) {
			subtotal+=product.getProductPrice()*product.getProductQty();
		}
		return subtotal;
	}

	protected void problemClick() {
		IntentUtils.makeCall(this, AppShared.getStore().phone);
	}
}
