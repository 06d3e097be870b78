/*
 * Adds the AndroidAnnotations wiring for HistoryDetailsActivity. It reads historyEntryId from the
 * launching Intent, sets the history_details layout, looks up the delivery views, hooks the
 * problem_click view to problemClick, and then calls bindViews. onCreate installs this instance's
 * OnViewChangedNotifier while init_ registers the activity, runs the superclass onCreate, restores
 * the previous notifier, and only then sets the content view. Each setContentView overload
 * notifies after the superclass call, so onViewChanged binds again whenever the content is
 * replaced. The nested IntentBuilder_ puts the id extra and launches from a Context or from either
 * fragment type.
 */
package com.misaro.app;

import android.app.Activity;
import android.app.Fragment;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.core.app.ActivityCompat;

import java.util.HashMap;
import java.util.Map;

import org.androidannotations.api.bean.BeanHolder;
import org.androidannotations.api.builder.ActivityIntentBuilder;
import org.androidannotations.api.builder.PostActivityStarter;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class HistoryDetailsActivity_
  extends HistoryDetailsActivity
  implements BeanHolder, HasViews, OnViewChangedListener
{

  /**
   * This key must match the one written by the builder's historyEntryId method and
   * HistoryDetailsActivity's own constant.
   */
  public final static String HISTORY_ENTRY_ID_EXTRA = "history_entry_id";
  private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();
  private final Map<Class<?> , Object> beans_ = new HashMap<Class<?> , Object>();

  @Override
  public void onCreate(Bundle savedInstanceState) {
    OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
    init_(savedInstanceState);
    super.onCreate(savedInstanceState);
    OnViewChangedNotifier.replaceNotifier(previousNotifier);
    // The content view is set after the notifier is restored. The notification still reaches
    // onViewChanged, because the overridden setContentView calls onViewChangedNotifier_ directly
    // rather than the current global notifier.
    setContentView(R.layout.history_details);
  }

  @SuppressWarnings("unchecked")
  public<T extends View> T internalFindViewById(int id) {
    return ((T)findViewById(id));
  }

  private void init_(Bundle savedInstanceState) {
    // Registration here uses the notifier that onCreate just installed. The extras are read right
    // after, before the superclass onCreate runs.
    OnViewChangedNotifier.registerOnViewChangedListener(this);
    injectExtras_();
  }

  @Override
  public void setContentView(int layoutResID) {
    super.setContentView(layoutResID);
    onViewChangedNotifier_.notifyViewChanged(this);
  }

  @Override
  public void setContentView(View view, ViewGroup.LayoutParams params) {
    super.setContentView(view, params);
    onViewChangedNotifier_.notifyViewChanged(this);
  }

  @Override
  public void setContentView(View view) {
    super.setContentView(view);
    onViewChangedNotifier_.notifyViewChanged(this);
  }

  public static HistoryDetailsActivity_.IntentBuilder_ intent(Context context) {
    return new HistoryDetailsActivity_.IntentBuilder_(context);
  }

  public static HistoryDetailsActivity_.IntentBuilder_ intent(Fragment fragment) {
    return new HistoryDetailsActivity_.IntentBuilder_(fragment);
  }

  public static HistoryDetailsActivity_.IntentBuilder_ intent(androidx.fragment.app.Fragment supportFragment) {
    return new HistoryDetailsActivity_.IntentBuilder_(supportFragment);
  }

  @Override
  public<T> T getBean(Class<T> beanClass) {
    return ((T) beans_.get(beanClass));
  }

  @Override
  public<T> void putBean(Class<T> beanClass, T bean) {
    beans_.put(beanClass, bean);
  }

  @Override
  public void onViewChanged(HasViews hasViews) {
    // Each lookup returns null for an id that is not in the current layout, and bindViews relies
    // on all six of these views being present.
    deliveryTimeContainer = hasViews.internalFindViewById(R.id.delivery_time_container);
    deliveryDetailsContainer = hasViews.internalFindViewById(R.id.delivery_details_container);
    deliveryCompanyLabel = hasViews.internalFindViewById(R.id.delivery_company_label);
    deliveryCompany = ((TextView) hasViews.internalFindViewById(R.id.delivery_company));
    trackingNumberLabel = hasViews.internalFindViewById(R.id.tracking_number_label);
    trackingNumber = ((TextView) hasViews.internalFindViewById(R.id.tracking_number));
    View view_problemClick = hasViews.internalFindViewById(R.id.problem_click);
    // The click hook is attached only when the layout contains problem_click.
    if (view_problemClick!= null) {
      view_problemClick.setOnClickListener(new View.OnClickListener() {


        @Override
        public void onClick(View view) {
          HistoryDetailsActivity_.this.problemClick();
        }

      }
      );
    }
    // bindViews runs last, after every view field it touches has been assigned.
    bindViews();
  }

  private void injectExtras_() {
    Bundle extras_ = getIntent().getExtras();
    if (extras_!= null) {
      if (extras_.containsKey(HISTORY_ENTRY_ID_EXTRA)) {
        // The id is read as a Serializable Integer, matching the builder's extra. A missing key
        // leaves historyEntryId unchanged, which may be null.
        historyEntryId = ((Integer) extras_.getSerializable(HISTORY_ENTRY_ID_EXTRA));
      }
    }
  }

  @Override
  public void setIntent(Intent newIntent) {
    super.setIntent(newIntent);
    // Replacing the intent refreshes historyEntryId but does not rebind the views. That happens
    // only on the next setContentView.
    injectExtras_();
  }

  public static class IntentBuilder_
      extends ActivityIntentBuilder<HistoryDetailsActivity_.IntentBuilder_> {

    private Fragment fragment;
    private androidx.fragment.app.Fragment fragmentSupport;

    public IntentBuilder_(Context context) {
      super(context, HistoryDetailsActivity_.class);
    }

    public IntentBuilder_(Fragment fragment) {
      // The fragment's host activity becomes the builder's context.
      super(fragment.getActivity(), HistoryDetailsActivity_.class);
      this.fragment = fragment;
    }

    public IntentBuilder_(androidx.fragment.app.Fragment fragmentSupport) {
      super(fragmentSupport.getActivity(), HistoryDetailsActivity_.class);
      this.fragmentSupport = fragmentSupport;
    }

    @Override
    public PostActivityStarter startForResult(int requestCode) {
      // Same launch order as the other builders; lastOptions is passed to every launch path.
      if (fragmentSupport != null) {
        fragmentSupport.startActivityForResult(intent, requestCode, lastOptions);
      } else {
        if (fragment != null) {
          fragment.startActivityForResult(intent, requestCode, lastOptions);
        } else {
          if (context instanceof Activity) {
            ActivityCompat.startActivityForResult(((Activity) context), intent, requestCode, lastOptions);
          } else {
            // Without an Activity there is no result callback, so requestCode goes unused on this
            // path.
            context.startActivity(intent, lastOptions);
          }
        }
      }
      return new PostActivityStarter(context);
    }

    public HistoryDetailsActivity_.IntentBuilder_ historyEntryId(Integer historyEntryId) {
      return super.extra("history_entry_id", historyEntryId);
    }

  }

}
