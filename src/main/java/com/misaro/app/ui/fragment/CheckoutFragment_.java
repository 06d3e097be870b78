/*
 * Wraps CheckoutFragment so that its views and click handlers are bound once the view exists, and
 * submitOrder always runs on the main thread. onCreate installs this instance's notifier while
 * init_ registers the fragment, and onViewCreated then notifies it. onViewChanged looks up four
 * view fields and eight clickable views, attaches listeners that call the fragment's action
 * methods, and finally calls bindViews. onDestroyView clears contentView_ and the four fields, and
 * FragmentBuilder_ builds instances carrying the builder's arguments.
 */
package com.misaro.app.ui.fragment;

import android.os.Bundle;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.misaro.app.R;
import com.misaro.app.ui.ShareOrderView;

import java.util.HashMap;
import java.util.Map;

import org.androidannotations.api.UiThreadExecutor;
import org.androidannotations.api.bean.BeanHolder;
import org.androidannotations.api.builder.FragmentBuilder;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class CheckoutFragment_
    extends CheckoutFragment
    implements BeanHolder, HasViews, OnViewChangedListener
{

    /**
     * Root view. It is null before onCreateView and after onDestroyView, and then
     * internalFindViewById returns null.
     */
    private View contentView_;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // init_ registers with the notifier that is current at that moment, so this instance's
        // notifier is swapped in around it and the old one is put back.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    public<T extends View> T internalFindViewById(int id) {
        if (contentView_ == null) {
            return null;
        }
        return ((T) contentView_.findViewById(id));
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        contentView_ = super.onCreateView(inflater, container, savedInstanceState);
        if (contentView_ == null) {
            // The checkout layout is the fallback when the superclass gives no view. attachToRoot
            // is false because the fragment manager attaches the view.
            contentView_ = inflater.inflate(R.layout.checkoutfragment, container, false);
        }
        return contentView_;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        contentView_ = null;
        this.shareOrderView = null;
        this.requestFapiao = null;
        this.currentCityView = null;
        this.currentCityTextView = null;
    }

    private void init_(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    public static FragmentBuilder_ builder() {
        return new FragmentBuilder_();
    }

    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();
    /**
     * Beans keyed by class. getBean returns null for a class that was never stored.
     */
    private final Map<Class<?> , Object> beans_ = new HashMap<Class<?> , Object>();

    public<T> T getBean(Class<T> beanClass) {
        return ((T) beans_.get(beanClass));
    }

    public<T> void putBean(Class<T> beanClass, T bean) {
        beans_.put(beanClass, bean);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // shareOrderView is bound from the finished id, the same id the cart tab uses for its
        // finished view.
        shareOrderView = ((ShareOrderView) hasViews.internalFindViewById(R.id.finished));
        requestFapiao = ((View) hasViews.internalFindViewById(R.id.request_fapiao));
        currentCityView = ((View) hasViews.internalFindViewById(R.id.currentCityView));
        currentCityTextView = ((TextView) hasViews.internalFindViewById(R.id.currentCityTextView));
        // These eight views only receive listeners and are not kept as fields, so they are looked
        // up just here.
        View view_submit = hasViews.internalFindViewById(R.id.submit);
        View view_add_note = hasViews.internalFindViewById(R.id.add_note);
        View view_comment = hasViews.internalFindViewById(R.id.comment);
        View view_payment_cash = hasViews.internalFindViewById(R.id.payment_cash);
        View view_payment_paypal = hasViews.internalFindViewById(R.id.payment_paypal);
        View view_payment_wechat = hasViews.internalFindViewById(R.id.payment_wechat);
        View view_payment_card = hasViews.internalFindViewById(R.id.payment_card);
        View view_assistView = hasViews.internalFindViewById(R.id.assistView);
        // Each lookup returns null when the layout lacks that id, so listeners are set only on
        // views that exist.
        if (requestFapiao!= null) {
            requestFapiao.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    requestFapiao();
                }

            }
            );
        }
        if (view_submit!= null) {
            view_submit.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    submit();
                }

            }
            );
        }
        if (view_add_note!= null) {
            // add_note and comment both lead to comment(), so either view triggers the same
            // action.
            view_add_note.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    comment();
                }

            }
            );
        }
        if (view_comment!= null) {
            view_comment.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    comment();
                }

            }
            );
        }
        // All four payment views share paymentClicked and pass the tapped view, so the handler
        // receives which of the four payment options was chosen.
        if (view_payment_cash!= null) {
            view_payment_cash.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    paymentClicked(view);
                }

            }
            );
        }
        if (view_payment_paypal!= null) {
            view_payment_paypal.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    paymentClicked(view);
                }

            }
            );
        }
        if (view_payment_wechat!= null) {
            view_payment_wechat.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    paymentClicked(view);
                }

            }
            );
        }
        if (view_payment_card!= null) {
            view_payment_card.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    paymentClicked(view);
                }

            }
            );
        }
        if (view_assistView!= null) {
            view_assistView.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    onAssistViewClick();
                }

            }
            );
        }
        // Called last so that every field and listener above is in place when bindViews runs.
        bindViews();
    }

    @Override
    protected void submitOrder() {
        // On the main thread submitOrder is called directly. From another thread the call is
        // posted to the UI thread with no delay, so submitOrder never runs off it.
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            {
                super.submitOrder();
                return ;
            }

        }
        UiThreadExecutor.runTask("", new Runnable() {


            @Override
            public void run() {
                CheckoutFragment_ .super.submitOrder();
            }

        }
        , 0);
    }

    public static class FragmentBuilder_
        extends FragmentBuilder<FragmentBuilder_, CheckoutFragment>
    {


        @Override
        public CheckoutFragment build() {
            // Builds the subclass so that the bindings above apply, passing along the arguments
            // collected by the builder.
            CheckoutFragment_ fragment_ = new CheckoutFragment_();
            fragment_.setArguments(args);
            return fragment_;
        }

    }

}
