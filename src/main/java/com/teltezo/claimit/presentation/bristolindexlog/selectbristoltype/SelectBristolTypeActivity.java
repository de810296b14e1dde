/*
 * Lists the Bristol stool types configured for a task and passes the chosen one forward. The
 * StoolIndexModel arrives in the starting intent, and the presenter uses its task ID to fetch the
 * title and the types, which this activity shows through an inner RecyclerView adapter. A row tap
 * goes back to the presenter, which puts the type on the model and has this activity open
 * AddBristolTypeActivity with it.
 */
package com.teltezo.claimit.presentation.bristolindexlog.selectbristoltype;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.squareup.picasso.Picasso;
import com.teltezo.claimit.R;
import com.teltezo.claimit.framework.api.entity.StoolIndexModel;
import com.teltezo.claimit.framework.api.entity.StoolTypeModel;
import com.teltezo.claimit.presentation.App;
import com.teltezo.claimit.presentation.BaseActivity;
import com.teltezo.claimit.presentation.bristolindexlog.addbristoltype.AddBristolTypeActivity;

import java.util.List;

import javax.inject.Inject;

/**
 * The Bristol stool types to choose from; a tap on one goes on to the confirmation.
 */
public class SelectBristolTypeActivity extends BaseActivity implements SelectBristolTypeContract.View {

    /**
     * Filled by injectView. onCreate uses it as its last step, so injection must have happened by
     * then.
     */
    @Inject
    SelectBristolTypeContract.Presenter presenter;

    private RecyclerView recyclerView;

    /**
     * The "bundle" key must match the one read in onCreate, where the model comes back through
     * getParcelableExtra.
     */
    public static Intent getCallingIntent(Context context, StoolIndexModel model) {
        Intent intent = new Intent(context, SelectBristolTypeActivity.class);
        intent.putExtra("bundle", model);
        return intent;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_select_bristol_type);
        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        recyclerView = findViewById(R.id.recyclerView);
        // The layout manager is set before any adapter exists, so the list can lay out rows as
        // soon as showTypes supplies them.
        recyclerView.setLayoutManager(new LinearLayoutManager(this));

        // If the intent lacks this extra, model is null and the presenter's model.getTaskID() call
        // fails.
        StoolIndexModel model = getIntent().getParcelableExtra("bundle");
        presenter.onCreate(model);
    }

    @Override
    protected void injectView() {
        // Builds a subcomponent with a module around this activity and injects it, which creates
        // the presenter with this activity as its view.
        App.getAppComponent().plus(new SelectBristolTypeModule(this)).inject(this);
    }

    @Override
    public void setUpTitle(String title) {
        setTitle(title);
    }

    @Override
    public void showTypes(List<StoolTypeModel> types) {
        recyclerView.setAdapter(new BristolTypeAdapter(types));
    }

    @Override
    public void navigateToConfirm(StoolIndexModel model) {
        startActivity(AddBristolTypeActivity.getCallingIntent(this, model));
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The toolbar's up arrow closes this screen. The item is still passed to the superclass
        // afterwards.
        if (item.getItemId() == android.R.id.home) {
            finish();
        }
        return super.onOptionsItemSelected(item);
    }

    class BristolTypeAdapter extends RecyclerView.Adapter<BristolTypeAdapter.MyViewHolder> {
        private final List<StoolTypeModel> types;

        BristolTypeAdapter(List<StoolTypeModel> types) {
            this.types = types;
        }

        @NonNull
        @Override
        public MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            return new MyViewHolder(LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.item_bristol_type, parent, false));
        }

        @Override
        public void onBindViewHolder(@NonNull MyViewHolder holder, int position) {
            StoolTypeModel type = types.get(position);
            holder.tvTitle.setText(type.getTitle());
            holder.tvDescription.setText(type.getDescription());
            String imageURL = type.getImageURL();
            // Visibility is set in both branches because holders are reused. Otherwise a row with
            // no image would leave the view hidden for the next row that does have one.
            if (TextUtils.isEmpty(imageURL)) {
                holder.imgType.setVisibility(View.GONE);
            } else {
                holder.imgType.setVisibility(View.VISIBLE);
                Picasso.get().load(imageURL).into(holder.imgType);
            }
            // The listener is replaced on each bind, so a recycled row reports the type it now
            // shows and not the one it showed before.
            holder.itemView.setOnClickListener(v -> presenter.onTypeSelected(type));
        }

        @Override
        public int getItemCount() {
            return types.size();
        }

        class MyViewHolder extends RecyclerView.ViewHolder {
            final TextView tvTitle;
            final TextView tvDescription;
            final ImageView imgType;

            MyViewHolder(View itemView) {
                super(itemView);
                tvTitle = itemView.findViewById(R.id.tvTitle);
                tvDescription = itemView.findViewById(R.id.tvDescription);
                imgType = itemView.findViewById(R.id.imgType);
            }
        }
    }
}
