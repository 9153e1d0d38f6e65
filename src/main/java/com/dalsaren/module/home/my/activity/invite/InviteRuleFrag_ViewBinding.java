/*
 * Binds an InviteRuleFrag to views found under a given root view. The constructor fills the
 * fragment's two text fields and routes clicks on the back image to the fragment's onClick, and
 * unbind reverses all of this. The constructor must run before unbind, and unbind works once only:
 * a second call finds the target already cleared and throws.
 */
package com.dalsaren.module.home.my.activity.invite;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dalsaren.R;

public class InviteRuleFrag_ViewBinding implements Unbinder
{
    private InviteRuleFrag target;
    
    /**
     * Kept so that unbind can take the click listener off the back image again.
     */
    private View view2131298656;
    
    public InviteRuleFrag_ViewBinding(final InviteRuleFrag target, View source)
    {
        this.target = target;
        
        target.topTitle = Utils.findRequiredViewAsType(source, R.id.top_txt, "field 'topTitle'", TextView.class);
        target.ruleTv = Utils.findRequiredViewAsType(source, R.id.invite_act_rule_tv, "field 'ruleTv'", TextView.class);
        View view;
        view = Utils.findRequiredView(source, R.id.top_img_back, "method 'onClick'");
        view2131298656 = view;
        view.setOnClickListener(new DebouncingOnClickListener()
        {
            @Override
            public void doClick(View v)
            {
                target.onClick(v);
            }
        });
    }
    
    @Override
    public void unbind()
    {
        InviteRuleFrag target = this.target;
        if (target == null)
        {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // Cleared before the fields are, so a repeated unbind stops at the exception above.
        this.target = null;
        
        target.topTitle = null;
        target.ruleTv = null;
        
        view2131298656.setOnClickListener(null);
        view2131298656 = null;
    }
}
