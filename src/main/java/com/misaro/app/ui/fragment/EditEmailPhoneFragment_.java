/*
 * Wires EditEmailPhoneFragment into the AndroidAnnotations view lifecycle: it inflates the layout,
 * looks up the three views by id, attaches their listeners and then calls bindView. onCreate
 * registers this fragment with its own OnViewChangedNotifier. onViewCreated fires that notifier,
 * which calls back into onViewChanged with this fragment as the view source. onDestroyView drops
 * every view reference, so the next onViewChanged binds fresh ones. Instances come from builder(),
 * whose build attaches the builder's arguments.
 */
package com.misaro.app.ui.fragment;

import android.os.Bundle;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.misaro.app.R;

import java.util.HashMap;
import java.util.Map;

import org.androidannotations.api.bean.BeanHolder;
import org.androidannotations.api.builder.FragmentBuilder;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class EditEmailPhoneFragment_
        extends EditEmailPhoneFragment
        implements BeanHolder, HasViews, OnViewChangedListener
{

    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();
    private View contentView_;
    private final Map<Class<?>, Object> beans_ = new HashMap<>();

    public static class FragmentBuilder_
            extends FragmentBuilder<FragmentBuilder_, EditEmailPhoneFragment>
    {


        @Override
        public EditEmailPhoneFragment build() {
            EditEmailPhoneFragment_ fragment_ = new EditEmailPhoneFragment_();
            fragment_.setArguments(args);
            return fragment_;
        }

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The notifier is swapped in only around init_ so that registerOnViewChangedListener adds
        // this fragment to its own notifier; the previous notifier is then restored.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        // Returns null before onCreateView and after onDestroyView, so lookups then yield null
        // views, which onViewChanged checks before adding listeners.
        return ((contentView_ == null)?null:((T) contentView_.findViewById(id)));
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // A view supplied by the superclass wins; the editemailphonefragment layout is inflated
        // only when that returns null, with attachToRoot false so the fragment manager attaches
        // it.
        contentView_ = super.onCreateView(inflater, container, savedInstanceState);
        if (contentView_ == null) {
            contentView_ = inflater.inflate(R.layout.editemailphonefragment, container, false);
        }
        return contentView_;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        contentView_ = null;
        phoneInput = null;
        emailInput = null;
        doneButtonPhoneEmail = null;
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

    @Override
    public <T> T getBean(Class<T> clazz) {
        return (T) beans_.get(clazz);
    }

    @Override
    public <T> void putBean(Class<T> clazz, T bean) {
        beans_.put(clazz, bean);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // Listeners go only on views that were found. The phone box's editor action moves focus to
        // the email box. The email box's editor action submits like the done button, and both
        // return true so the action counts as handled.
        phoneInput = ((EditText) hasViews.internalFindViewById(R.id.phone_input));
        emailInput = ((EditText) hasViews.internalFindViewById(R.id.email_input));
        doneButtonPhoneEmail = ((TextView) hasViews.internalFindViewById(R.id.done_button_phone_email));
        if (doneButtonPhoneEmail!= null) {
            doneButtonPhoneEmail.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    EditEmailPhoneFragment_.this.doneButtonPhoneEmailClicked();
                }
            });
        }
        if (emailInput!= null) {
            emailInput.setOnEditorActionListener(new TextView.OnEditorActionListener() {
                @Override
                public boolean onEditorAction(TextView view, int actionId, KeyEvent keyEvent) {
                    EditEmailPhoneFragment_.this.doneButtonPhoneEmailClicked();
                    return true;
                }
            });
        }
        if (phoneInput!= null) {
            phoneInput.setOnEditorActionListener(new TextView.OnEditorActionListener() {
                @Override
                public boolean onEditorAction(TextView view, int actionId, KeyEvent keyEvent) {
                    EditEmailPhoneFragment_.this.swtichFocusToEmailInput();
                    return true;
                }
            });
        }
        // Called last because bindView reads phoneInput and emailInput, which are assigned just
        // above.
        bindView();
    }

}
