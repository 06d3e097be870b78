/*
 * PopupDialog that inflates R.layout.popup_fragent, binds its views and reads its popup from the
 * arguments. onCreate swaps in this fragment's OnViewChangedNotifier around init_, which registers
 * the fragment and injects the arguments, then restores the previous notifier. After the view is
 * created, onViewCreated notifies it, and onViewChanged binds the views, wires the action and
 * close controls and calls setupViews. Instances come from builder(), which stores the Popup as a
 * Serializable under POPUP_ARG.
 */
package com.misaro.app.ui.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import com.misaro.app.R;
import com.misaro.app.model.Popup;

import java.util.HashMap;
import java.util.Map;

import org.androidannotations.api.bean.BeanHolder;
import org.androidannotations.api.builder.FragmentBuilder;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class PopupDialog_ extends PopupDialog implements HasViews, OnViewChangedListener, BeanHolder {

    public static final String POPUP_ARG = "popup";

    private View contentView_;

    /**
     * Holds the listener registered during onCreate and is notified once per onViewCreated.
     */
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();
    /**
     * One bean per class: putting a class again replaces its bean, and getBean returns null for a
     * class never put.
     */
    private final Map<Class<?>, Object> beans_ = new HashMap<Class<?>, Object>();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Because of this order, the registration in init_ goes to this fragment's notifier, and
        // the arguments are injected before any view is created.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @SuppressWarnings("unchecked")
    @Override
    public <T extends View> T internalFindViewById(int id) {
        // Returns null outside the span between onCreateView and onDestroyView.
        return (T) ((contentView_ == null)?null:contentView_.findViewById(id));
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // A view returned by the superclass takes precedence; otherwise the popup layout is
        // inflated without being attached to the container.
        contentView_ = super.onCreateView(inflater, container, savedInstanceState);
        if (contentView_ == null) {
            contentView_ = inflater.inflate(R.layout.popup_fragent, container, false);
        }
        return contentView_;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clears the references into the destroyed view; the next onViewChanged binds them again.
        contentView_ = null;
        dialogBackground = null;
        title = null;
        message = null;
        action = null;
    }

    private void init_(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        injectFragmentArguments_();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Notifies only after the view exists, so the lookups in onViewChanged can find its
        // children.
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    public static FragmentBuilder_ builder() {
        return new FragmentBuilder_();
    }

    @SuppressWarnings("unchecked")
    @Override
    public <T> T getBean(Class<T> beanClass) {
        return (T) beans_.get(beanClass);
    }

    @Override
    public <T> void putBean(Class<T> beanClass, T bean) {
        beans_.put(beanClass, bean);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // Click handlers are set only when the layout contains action or close. setupViews then
        // needs dialogBackground, title, message and action, plus the popup injected in onCreate.
        dialogBackground = (View) hasViews.internalFindViewById(R.id.dialog_background);
        title = (TextView) hasViews.internalFindViewById(R.id.title);
        message = (TextView) hasViews.internalFindViewById(R.id.message);
        action = (Button) hasViews.internalFindViewById(R.id.action);
        View view_close = hasViews.internalFindViewById(R.id.close);
        if (action != null) {
            action.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    PopupDialog_.this.action();
                }
            });
        }
        if (view_close != null) {
            view_close.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    PopupDialog_.this.close();
                }
            });
        }
        setupViews();
    }

    private void injectFragmentArguments_() {
        Bundle args_ = getArguments();
        if (args_ != null) {
            if (args_.containsKey(POPUP_ARG)) {
                // setupViews reads popup's fields, so a dialog created through the builder needs
                // popup(...) to be called before build().
                popup = (Popup) args_.getSerializable(POPUP_ARG);
            }
        }
    }

    /**
     * Fluent builder: popup adds to args and build returns a PopupDialog_ that carries them, as in
     * builder().popup(p).build().
     */
    public static class FragmentBuilder_ extends FragmentBuilder<FragmentBuilder_, PopupDialog> {
        @Override
        public PopupDialog build() {
            PopupDialog_ fragment_ = new PopupDialog_();
            fragment_.setArguments(args);
            return fragment_;
        }

        public FragmentBuilder_ popup(Popup popup) {
            args.putSerializable(POPUP_ARG, popup);
            return this;
        }
    }
}
