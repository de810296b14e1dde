/*
 * Custom drawer layout that injects its presenter on construction, inflates and binds its layout,
 * and lets the presenter fill the header labels and menu list. The menu is shown through an inner
 * RecyclerView adapter whose rows toggle each item's selected flag. Row clicks and the logout
 * button go to a host-supplied listener, together with the trial's attachment and eIC flags. The
 * items list is shared with the adapter, so selection changes made by either are seen by both.
 */
package com.teltezo.claimit.presentation.drawer;

import android.content.Context;
import android.graphics.PorterDuff;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.teltezo.claimit.R;
import com.teltezo.claimit.framework.persistance.local.DrawerItem;
import com.teltezo.claimit.presentation.App;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

public class DrawerView extends ConstraintLayout implements DrawerContract.View{

    /**
     * Receives both menu selections and the bare logout item, along with the two flags last stored
     * by setTrialHaveAttachments.
     */
    public interface DrawerViewItemSelectedListener{
        void onItemSelected(DrawerItem item,boolean trialHaveAttachments,boolean isTrialHasEIcDocument);
    }

    @Inject
    DrawerContract.Presenter presenter;

    @BindView(R.id.rvDrawer)RecyclerView mRVDrawer;
    @BindView(R.id.tvName)TextView mName;
    @BindView(R.id.tvParticipantID)TextView tvParticipantID;
    @BindView(R.id.tvTrialID)TextView tvTrialID;
    @BindView(R.id.tvScreeningID) TextView tvScreeningID;

    private DrawerViewItemSelectedListener listener;

    private List<DrawerItem> items = new ArrayList<>();
    private boolean trialHaveAttachments;
    private boolean isTrialHasEIcDocument;

    public DrawerView(Context context) {
        super(context);
        init();
    }

    public DrawerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public DrawerView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    /**
     * Order matters. Injection supplies the presenter, and inflation plus binding create the
     * labels and list. Only then can presenter.init call the setters that write to them.
     */
    public void init(){
        App.getAppComponent().plus(new DrawerModule(this)).inject(this);
        LayoutInflater inflater = (LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        inflater.inflate(R.layout.view_drawer,this);
        ButterKnife.bind(this);
        presenter.init(getContext());
    }

    /**
     * Rebuilds the items from fresh repository data; any earlier selection is replaced, since new
     * items have only the dashboard selected.
     */
    public void updateDrawer(){
        presenter.updateDrawerItems(getContext());
    }

    @OnClick(R.id.btnLogOut) void btnLogout(){
        presenter.logout();
    }

    @Override
    public void setDrawer(List<DrawerItem> items) {
        // Keeps the same list object the adapter renders, so selectItem's changes reach the rows.
        // A new adapter and layout manager are installed on every call.
        this.items = items;

        DrawerAdapter adapter = new DrawerAdapter(items,getContext());
        mRVDrawer.setLayoutManager(new LinearLayoutManager(getContext()));
        mRVDrawer.setAdapter(adapter);
    }

    @Override
    public void setName(int trialID,String name) {
        // Trial ids above 8 show the name alone. Lower ids, including -1 when there is no token,
        // wrap it in the welcome string.
        if(trialID > 8) {
            mName.setText(name);
        }else {
            mName.setText(String.format(getContext().getResources().getString(R.string.welcome), name));
        }
    }

    @Override
    public void setEmail(String email) {

    }

    @Override
    public void setListener(DrawerViewItemSelectedListener listener) {
        this.listener = listener;
    }

    @Override
    public void drawerItemSelected(DrawerItem item) {
        // setListener must already have been called, because listener is used without a null
        // check; the same holds for logout below.
        listener.onItemSelected(item,trialHaveAttachments,isTrialHasEIcDocument);
    }

    @Override
    public void logout(DrawerItem item) {
        listener.onItemSelected(item,trialHaveAttachments,isTrialHasEIcDocument);
    }

    @Override
    public void setParticipantID(String participantID) {
        tvParticipantID.setText(String.format(getContext().getResources().getString(R.string.participant_id),participantID));
    }

    @Override
    public void setTrialID(int trialID,String trialName) {
        // Trial ids above 6 show the trial's name, and others show the number. For example, id 7
        // shows the name, while id 3 shows 3 through the trial_id format.
        if(trialID > 6) {
            tvTrialID.setText(getContext().getResources().getString(R.string.trial,trialName));
        }else {
            tvTrialID.setText(getContext().getResources().getString(R.string.trial_id, trialID));
        }
    }

    @Override
    public void setScreeningID(int screeningID) {
        tvScreeningID.setText(getContext().getString(R.string.screening_id, screeningID));
        // The label is made visible only here; nothing in this class hides it again.
        tvScreeningID.setVisibility(View.VISIBLE);
    }

    @Override
    public void setTrialHaveAttachments(boolean haveAttachments,boolean isTrialHasEIcDocument) {
        this.trialHaveAttachments = haveAttachments;
        this.isTrialHasEIcDocument = isTrialHasEIcDocument;
    }

    /**
     * used to mark the item as selected
     */
    public void selectItem(String itemName){
        // Matches by display name: every item whose name equals itemName becomes selected and all
        // others are deselected, and a name that matches nothing clears the highlight. The adapter
        // must already be set, which init ensures.
        for (int i = 0; i < items.size(); i++) {
            items.get(i).setSelected(items.get(i).getName().equals(itemName));
        }
        mRVDrawer.getAdapter().notifyDataSetChanged();
    }

    /**
     * Renders the list it is given without copying it.
     */
    class DrawerAdapter extends RecyclerView.Adapter<DrawerAdapter.DrawerViewHolder>{

        private List<DrawerItem> itemList;
        private Context context;

        public DrawerAdapter(List<DrawerItem> itemList, Context context) {
            this.itemList = itemList;
            this.context = context;
        }

        class DrawerViewHolder extends RecyclerView.ViewHolder{

            @BindView(R.id.drawerItemName) TextView mName;
            @BindView(R.id.drawerItemIcon) ImageView mIcon;
            @BindView(R.id.drawerItemContainer) LinearLayout mContainer;
            @BindView(R.id.txtDrawerNotifCount) TextView mTxtDrawerNotifCount;

            DrawerViewHolder(View itemView) {
                super(itemView);
                ButterKnife.bind(this,itemView);
            }

            /**
             * Clears every flag before setting the clicked one, so at most one row is highlighted.
             * It then redraws all rows and reports the item through the outer view's listener.
             */
            @OnClick(R.id.drawerItemContainer) void drawerItemClicked(){
                deselectItems();
                int position = getAdapterPosition();
                itemList.get(position).setSelected(true);
                notifyDataSetChanged();

                drawerItemSelected(itemList.get(position));
            }

            public void deselectItems(){
                for (DrawerItem item : itemList) {
                    item.setSelected(false);
                }
            }
        }

        @Override
        public DrawerViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.drawer_item,parent,false);
            return new DrawerViewHolder(view);
        }

        @Override
        public void onBindViewHolder(DrawerViewHolder holder, int position) {
            holder.mName.setText(itemList.get(position).getName());
            // Icons are resolved by drawable name at bind time; an unknown name makes
            // getIdentifier return 0.
            int drawable = context.getResources().getIdentifier(itemList.get(position).getIcon(),"drawable",context.getPackageName());
            holder.mIcon.setImageResource(drawable);

            // Both branches set every color, so a recycled row never keeps the other state's look.
            if(itemList.get(position).isSelected()){
                holder.mContainer.setBackgroundColor(context.getResources().getColor(R.color.colorPrimary));
                holder.mName.setTextColor(context.getResources().getColor(android.R.color.white));
                holder.mIcon.setColorFilter(ContextCompat.getColor(context,android.R.color.white));
            }else{
                holder.mContainer.setBackgroundColor(context.getResources().getColor(R.color.white));
                holder.mName.setTextColor(context.getResources().getColor(android.R.color.black));
                holder.mIcon.setColorFilter(ContextCompat.getColor(context,android.R.color.black), PorterDuff.Mode.MULTIPLY);
            }

            // The badge is hidden explicitly for zero counts because a recycled row may still show
            // a previous item's badge.
            if(itemList.get(position).getCount() > 0){
                setBadgeCount(holder,position);
            }else{
                holder.mTxtDrawerNotifCount.setVisibility(GONE);
            }
        }

        private void setBadgeCount(DrawerViewHolder holder, int position) {
            holder.mTxtDrawerNotifCount.setVisibility(VISIBLE);
            holder.mTxtDrawerNotifCount.setText(String.valueOf(itemList.get(position).getCount()));
        }

        @Override
        public int getItemCount() {
            return itemList.size();
        }
    }
}
