/*
 * Data-binding class for the invite-friend screen, with two variables: a click listener for the
 * invite button and an InviteFriendData whose tips text fills tipsView. Each setter sets a change
 * bit and requests a rebind. executeBindings takes and clears the bits and updates only the views
 * whose variable changed, and it does a full pass after construction or invalidateAll.
 */
package com.lorlerex.app.binding;

import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.dodola.rocoo.Hack;
import com.lorlerex.app.R;
import com.lorlerex.app.mvp.bean.InviteFriendData;

public class InviteFriendBinding extends ViewDataBinding
{

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;

    static 
    {
        sViewsWithIds = new SparseIntArray();
        // iconView has no binding expression and is found by id at slot 3, after the three tagged
        // views.
        sViewsWithIds.put(R.id.iv_icon, 3);
    }

    public final ImageView iconView;
    private final RelativeLayout rootLayout;
    private final Button inviteButton;
    public final TextView tipsView;
    private View.OnClickListener clickListener;
    private InviteFriendData inviteFriend;
    /**
     * Bits: 1 click listener, 2 invite data, 4 full pass.
     */
    private long dirtyFlags;

    public InviteFriendBinding(android.databinding.DataBindingComponent bindingComponent, View root)
    {
        super(bindingComponent, root, 0);
        // Overwritten at once by invalidateAll, which leaves only the full-pass bit 4.
        dirtyFlags = -1L;
        Object aobj[] = mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds);
        iconView = (ImageView)aobj[3];
        rootLayout = (RelativeLayout)aobj[0];
        rootLayout.setTag(null);
        inviteButton = (Button)aobj[2];
        inviteButton.setTag(null);
        tipsView = (TextView)aobj[1];
        tipsView.setTag(null);
        setRootTag(root);
        invalidateAll();
        if(Boolean.FALSE)
        {
            System.out.println(Hack.class);
        }
    }

    public static InviteFriendBinding bind(View view, android.databinding.DataBindingComponent bindingComponent)
    {
        // Only a root carrying this layout tag is accepted; any other tag throws.
        if(!"layout/activity_invite_friend_0".equals(view.getTag()))
            throw new RuntimeException((new StringBuilder()).append("view tag isn't correct on view:").append(view.getTag()).toString());
        else
            return new InviteFriendBinding(bindingComponent, view);
    }

    public void invalidateAll()
    {
        synchronized(this)
        {
            // Assigning drops pending bits 1 and 2 without loss, because both masks in
            // executeBindings include bit 4.
            dirtyFlags = 4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings()
    {
        synchronized(this)
        {
            return dirtyFlags != 0L;
        }
    }

    public void setClickListener(View.OnClickListener listener)
    {
        clickListener = listener;
        synchronized(this)
        {
            dirtyFlags = dirtyFlags | 1L;
        }
        notifyPropertyChanged(3);
        super.requestRebind();
    }

    public void setInviteFriend(InviteFriendData data)
    {
        inviteFriend = data;
        synchronized(this)
        {
            dirtyFlags = dirtyFlags | 2L;
        }
        notifyPropertyChanged(1);
        super.requestRebind();
    }

    @Override
    protected void executeBindings()
    {
        long flags;
        synchronized(this)
        {
            // The snapshot is taken and cleared under the lock, so a setter that runs during the
            // pass sets fresh bits and requests another rebind.
            flags = dirtyFlags;
            dirtyFlags = 0L;
        }
        View.OnClickListener listener = clickListener;
        InviteFriendData data = inviteFriend;
        String tips = null;
        // Runs on bit 2 or 4. A null data object leaves tips null, which clears the text.
        if((6L & flags) != 0L && data != null)
            tips = data.getTips();
        // Runs on bit 1 or 4. A null listener removes any earlier one from the invite button.
        if((flags & 5L) != 0L)
            inviteButton.setOnClickListener(listener);
        if((6L & flags) != 0L)
            android.databinding.adapters.TextViewBindingAdapter.setText(tipsView, tips);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId)
    {
        // No observable fields are registered (the super call passes 0), so there is nothing to
        // react to.
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable)
    {
        // The ids match the setters' notifyPropertyChanged calls, 3 for the click listener and 1
        // for the invite data; other ids return false.
        switch(variableId)
        {
            case 3:
                setClickListener((View.OnClickListener)variable);
                return true;
            case 1:
                setInviteFriend((InviteFriendData)variable);
                return true;
        }
        return false;
    }

}
