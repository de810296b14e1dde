package com.teltezo.claimit.presentation.bristolindexlog.selectbristoltype;

import com.teltezo.claimit.domain.interactor.IBaseInteractor;
import com.teltezo.claimit.framework.api.entity.StoolIndexModel;
import com.teltezo.claimit.presentation.common.contact.IBasePresenter;
import com.teltezo.claimit.presentation.common.contact.IBaseView;

import java.util.List;

import org.json.JSONObject;

/**
 * A Bristol type is handled as the JSON object that is stored for it: {title, description,
 * imageURL}.
 */
public interface SelectBristolTypeContract {

    interface View extends IBaseView {

        void setUpTitle(String title);

        void showTypes(List<JSONObject> types);

        void navigateToConfirm(StoolIndexModel model, String bristolType);
    }

    interface Presenter extends IBasePresenter {

        /**
         * defaultTypes are the seven types of the Bristol stool scale, used when the task defines
         * none of its own.
         */
        void onCreate(StoolIndexModel model, List<JSONObject> defaultTypes);

        void onTypeSelected(JSONObject type);
    }

    interface Interactor extends IBaseInteractor {

        String getTitle(long taskID);

        /**
         * The types listed under "bristolTypes" in the task details, or an empty list.
         */
        List<JSONObject> getTaskTypes(long taskID);
    }
}
