/*
 * Binds a contacts cursor to rows that show a name and whether the contact has already been
 * invited or is already in the app. The cursor must hold the lookup value in column 1 and the name
 * in column 2. setStates replaces the two sets of lookup values and refreshes the list. bindView
 * and isEnabled both check those sets, with invitations checked first, so a listed row shows a
 * status text, disables its check view and reports itself as disabled.
 */
package com.misaro.app.adapter;

import android.content.Context;
import android.database.Cursor;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.cursoradapter.widget.CursorAdapter;

import com.misaro.app.R;

import java.util.HashSet;

public class ContactsAdapter extends CursorAdapter {

    /**
     * Fixed column positions, so the cursor's projection has to follow this order.
     */
    private static final int CONTACTS_LOOKUP_INDEX = 1;
    private static final int CONTACTS_NAME_INDEX = 2;
    private LayoutInflater mInflater;

    /**
     * Both sets are created here and only cleared and refilled afterwards, so they are never null
     * inside this class.
     */
    private HashSet<String> invitations = new HashSet<String>();
    private HashSet<String> alreadyIn = new HashSet<String>();

    public ContactsAdapter(Context context, Cursor c, int flags) {
        super(context, c, flags);
        mInflater = LayoutInflater.from(context);
    }

    @Override
    public View newView(Context ctx, Cursor cursor, ViewGroup parent) {
        final View view = mInflater.inflate(R.layout.contact_row, parent, false);
        // The holder tags the view with itself in its constructor, and bindView reads it back
        // through getTag.
        final ViewHolder holder = new ViewHolder(view);
        return view;
    }

    @Override
    public void bindView(View view, Context ctx, Cursor cursor) {
        final ViewHolder holder = (ViewHolder) view.getTag();

        String nameString = cursor.getString(CONTACTS_NAME_INDEX);
        holder.name.setText(nameString);

        String lookupString = cursor.getString(CONTACTS_LOOKUP_INDEX);
        // A value found in both sets shows already_invited, because invitations is tested first.
        if (invitations.contains(lookupString)) {
            holder.state.setVisibility(View.VISIBLE);
            holder.state.setText(R.string.already_invited);
            holder.check.setEnabled(false);
        } else if (alreadyIn.contains(lookupString)) {
            holder.state.setVisibility(View.VISIBLE);
            holder.state.setText(R.string.already_in_misaro);
            holder.check.setEnabled(false);
        }  else {
            // Recycled rows may still carry an earlier row's state, so this branch resets both
            // views; INVISIBLE keeps the row's layout space.
            holder.state.setVisibility(View.INVISIBLE);
            holder.check.setEnabled(true);
        }
    }

    @Override
    public boolean isEnabled(int position) {
        // moves the cursor to the requested position
        Object item = getItem(position);
        // Reads from the row that getItem just moved the cursor to, so the two calls must stay in
        // this order.
        String lookupString = getCursor().getString(CONTACTS_LOOKUP_INDEX);
        return !invitations.contains(lookupString) && !alreadyIn.contains(lookupString);
    }

    @Override
    public boolean areAllItemsEnabled() {
        // Both sets are never null here, so this returns false, which makes the list ask isEnabled
        // for each row.
        return (invitations == null && alreadyIn == null);
    }

    private class ViewHolder {
        TextView name;
        TextView state;
        View check;

        public ViewHolder(View view) {
            name = view.findViewById(R.id.name);
            state = view.findViewById(R.id.state);
            check = view.findViewById(R.id.check_state);
            view.setTag(this);
        }
    }

    /**
     * Copies the contents instead of keeping the caller's sets, so later changes to those sets do
     * not reach the adapter; a null argument throws from addAll.
     */
    public void setStates(HashSet<String> alreadyInvited, HashSet<String> alreadyBought) {
        this.invitations.clear();
        this.invitations.addAll(alreadyInvited);
        this.alreadyIn.clear();
        this.alreadyIn.addAll(alreadyBought);
        // Rebinds the visible rows so they show the new states.
        notifyDataSetChanged();
    }
}
