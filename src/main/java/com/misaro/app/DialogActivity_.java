/*
 * Extends DialogActivity with AndroidAnnotations wiring. It fills the pendingIntent and message
 * fields from the launching Intent's extras, calls startDialog each time a content view is set,
 * and offers a builder that launches the activity with those extras. onCreate swaps in this
 * instance's OnViewChangedNotifier before init_ runs, so the registration made there lands on it,
 * and restores the previous notifier after the superclass onCreate. Every setContentView overload
 * forwards to the superclass and then notifies, which reaches onViewChanged. A per-instance map
 * serves as the bean holder.
 */
package com.misaro.app;

import android.app.Activity;
import android.app.Fragment;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;

import androidx.core.app.ActivityCompat;

import java.util.HashMap;
import java.util.Map;

import org.androidannotations.api.bean.BeanHolder;
import org.androidannotations.api.builder.ActivityIntentBuilder;
import org.androidannotations.api.builder.PostActivityStarter;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class DialogActivity_
  extends DialogActivity
  implements BeanHolder, HasViews, OnViewChangedListener
{

  /**
   * These are the extra keys. The builder's pendingIntent and message methods write the same
   * literal strings, so renaming only one side stops injection.
   */
  public final static String PENDING_INTENT_EXTRA = "pendingIntent";
  public final static String MESSAGE_EXTRA = "message";
  private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();
  private final Map<Class<?> , Object> beans_ = new HashMap<Class<?> , Object>();

  @Override
  public void onCreate(Bundle savedInstanceState) {
    // Registration in init_ goes to whichever notifier is current. This one must therefore be
    // installed first, and the caller's notifier restored after super.onCreate.
    OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
    // Extras are injected before super.onCreate, so pendingIntent and message are already set when
    // the superclass runs.
    init_(savedInstanceState);
    super.onCreate(savedInstanceState);
    OnViewChangedNotifier.replaceNotifier(previousNotifier);
  }

  @SuppressWarnings("unchecked")
  public<T extends View> T internalFindViewById(int id) {
    return ((T)findViewById(id));
  }

  private void init_(Bundle savedInstanceState) {
    injectExtras_();
    OnViewChangedNotifier.registerOnViewChangedListener(this);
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

  public static DialogActivity_.IntentBuilder_ intent(Context context) {
    return new DialogActivity_.IntentBuilder_(context);
  }

  public static DialogActivity_.IntentBuilder_ intent(Fragment fragment) {
    return new DialogActivity_.IntentBuilder_(fragment);
  }

  public static DialogActivity_.IntentBuilder_ intent(androidx.fragment.app.Fragment supportFragment) {
    return new DialogActivity_.IntentBuilder_(supportFragment);
  }

  @Override
  public<T> T getBean(Class<T> beanClass) {
    // This is an unchecked cast. It returns null when no bean was stored under exactly this class.
    return ((T) beans_.get(beanClass));
  }

  @Override
  public<T> void putBean(Class<T> beanClass, T bean) {
    beans_.put(beanClass, bean);
  }

  private void injectExtras_() {
    Bundle extras_ = getIntent().getExtras();
    // With no extras, both fields stay untouched. Each key is read only if it is present, so a
    // missing key keeps the field's previous value.
    if (extras_!= null) {
      if (extras_.containsKey(PENDING_INTENT_EXTRA)) {
        pendingIntent = ((Intent) extras_.getParcelable(PENDING_INTENT_EXTRA));
      }
      if (extras_.containsKey(MESSAGE_EXTRA)) {
        message = extras_.getString(MESSAGE_EXTRA);
      }
    }
  }

  @Override
  public void setIntent(Intent newIntent) {
    super.setIntent(newIntent);
    // Extras are read again from the replacement intent. Any key it lacks keeps its value from the
    // earlier intent.
    injectExtras_();
  }

  @Override
  public void onViewChanged(HasViews hasViews) {
    // This runs after every setContentView overload, so each call that sets content starts the
    // dialog again.
    startDialog();
  }

  public static class IntentBuilder_
      extends ActivityIntentBuilder<DialogActivity_.IntentBuilder_> {

    private Fragment fragment;
    private androidx.fragment.app.Fragment fragmentSupport;

    public IntentBuilder_(Context context) {
      super(context, DialogActivity_.class);
    }

    public IntentBuilder_(Fragment fragment) {
      // The fragment's host activity becomes the builder context, which PostActivityStarter
      // receives on return.
      super(fragment.getActivity(), DialogActivity_.class);
      this.fragment = fragment;
    }

    public IntentBuilder_(androidx.fragment.app.Fragment fragmentSupport) {
      super(fragmentSupport.getActivity(), DialogActivity_.class);
      this.fragmentSupport = fragmentSupport;
    }

    @Override
    public PostActivityStarter startForResult(int requestCode) {
      // Launch order is support fragment, then platform fragment, then Activity context.
      if (fragmentSupport != null) {
        fragmentSupport.startActivityForResult(intent, requestCode, lastOptions);
      } else {
        if (fragment != null) {
          fragment.startActivityForResult(intent, requestCode, lastOptions);
        } else {
          if (context instanceof Activity) {
            ActivityCompat.startActivityForResult(((Activity) context), intent, requestCode, lastOptions);
          } else {
            // A non-Activity context cannot receive a result, so requestCode is dropped on this
            // path.
            context.startActivity(intent, lastOptions);
          }
        }
      }
      return new PostActivityStarter(context);
    }

    public DialogActivity_.IntentBuilder_ pendingIntent(Intent pendingIntent) {
      return super.extra("pendingIntent", pendingIntent);
    }

    public DialogActivity_.IntentBuilder_ message(String message) {
      return super.extra("message", message);
    }

  }

}
