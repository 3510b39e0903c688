/*
 * Drives a message-submission form: it loads the most recent stored user into a data-bound layout,
 * fetches the receiver groups from the server and collects receiver, map position, up to three
 * photos and the privacy consent through child activities whose results come back in
 * onActivityResult. On the send button, validateForm checks the mandatory fields the stored user
 * defines, shows a confirmation dialog and then calls sendMessage. sendMessage builds both a
 * Message for the API and a History entry from the same form state, uploads up to three compressed
 * images as multipart parts, and stores the History in Realm only after the server reports
 * success. The user, receiver and images fields are the state shared by these steps.
 */
package at.valsavel.tellme.message;

import android.Manifest;
import android.app.Activity;
import android.app.Fragment;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.util.Log;
import android.util.Patterns;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.ArrayAdapter;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.databinding.DataBindingUtil;

import at.valsavel.tellme.R;
import at.valsavel.tellme.UserAccessActivity;
import at.valsavel.tellme.databinding.FragmentMessageBinding;
import at.valsavel.tellme.models.History;
import at.valsavel.tellme.models.MailResponse;
import at.valsavel.tellme.models.Message;
import at.valsavel.tellme.models.MessageImage;
import at.valsavel.tellme.models.Receiver;
import at.valsavel.tellme.models.ReceiverGroup;
import at.valsavel.tellme.models.ReceiverResponse;
import at.valsavel.tellme.models.User;
import at.valsavel.tellme.utils.AlertUtil;
import at.valsavel.tellme.utils.ApiInterfaceFactory;
import at.valsavel.tellme.utils.Constants;
import at.valsavel.tellme.utils.EndpointReceiver;
import at.valsavel.tellme.utils.LanguageUtil;
import at.valsavel.tellme.utils.ProgressDialogUtil;
import at.valsavel.tellme.utils.RealmUtil;
import at.valsavel.tellme.utils.ReceiverServiceInterface;

import com.google.android.gms.maps.model.LatLng;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.android.material.textfield.TextInputLayout;

import io.realm.Realm;
import io.realm.RealmResults;
import io.realm.Sort;

import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.text.NumberFormat;
import java.text.ParseException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import javax.net.ssl.SSLHandshakeException;
import javax.net.ssl.SSLPeerUnverifiedException;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import pl.aprilapps.easyphotopicker.ChooserType;
import pl.aprilapps.easyphotopicker.EasyImage;
import pl.aprilapps.easyphotopicker.MediaFile;
import pl.aprilapps.easyphotopicker.MediaSource;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class MessageFragment extends Fragment {
    /**
     * Set by createWithListener and replaced in onAttach by the hosting context; onDetach clears
     * it, so every use checks for null first.
     */
    private OnFragmentInteractionListener mListener;

    //Views
    private TextView txvReceiver;
    private RelativeLayout rlChooseReceiver;
    private RelativeLayout rlAddGPSData;
    private RelativeLayout rlAddPhoto;

    private RelativeLayout rlFeedback;
    private RelativeLayout rlSendCopyToSender;
    private RelativeLayout rlInternalTime;
    private RelativeLayout rlInternalAmount;

    private LinearLayout llPhotoContainer;
    private LinearLayout llInternalUsage;

    private TextInputLayout tilFirstname;
    private TextInputLayout tilLastname;
    private TextInputLayout tilStreet;
    private TextInputLayout tilNumber;
    private TextInputLayout tilZip;
    private TextInputLayout tilCity;
    private TextInputLayout tilPhone;
    private TextInputLayout tilEmail;
    private TextInputLayout tilMessage;
    private TextInputLayout tilLocationInfo;
    private TextInputLayout tilLocation;
    private TextInputLayout tilDataPrivacy;

    private TextView txvInternalTime;
    private TextView txvInternalAmount;

    private EditText edtxInternalAdditional;
    private EditText edtxMessage;
    private EditText edtxLocationInfo;
    private Spinner spinnerDistricts;

    private TextView txvGPSData;
    private TextView txtFormHeaderOthers;

    private CheckBox emailFeedbackCheckbox;
    private CheckBox sendCopyToSenderCheckbox;
    private CheckBox dataPrivacyCheckbox;

    private EasyImage easyImage;

    /**
     * Kept in step with the child views of llPhotoContainer: each photo adds one entry and one
     * view, and each removal takes out both, so index i here matches child i there.
     */
    private List<MessageImage> images = new ArrayList<MessageImage>();

    /**
     * validateForm reads the personal fields from this object rather than from the views, and
     * sendMessage attaches it to both the Message and the History.
     */
    private User user;
    /**
     * Gives the server id and the title for sending; it is set from loadData, from a single
     * preselected group, or from the receiver chooser result.
     */
    private Receiver receiver;
    /**
     * Filled by startReceiverRequest and passed to the receiver chooser only when it holds at
     * least one group.
     */
    private ArrayList<ReceiverGroup> receiverGroupList = new ArrayList<ReceiverGroup>();

    /**
     * Passed as choices to InternalListActivity; the picked string comes back under the same
     * "selection" key and is shown in the matching text view.
     */
    private String[] selectionTime = {"Mo-Fr", "Wochenende", "Feiertag"};
    private String[] selectionAmount = {"Menge bis 1 m3", "Menge bis 5 m3", "Menge über 5 m3"};

    /**
     * The listener set here only lasts until the fragment is attached, because onAttach replaces
     * it with the hosting context or throws.
     */
    public static MessageFragment createWithListener(MessageFragment.OnFragmentInteractionListener mListener){
        MessageFragment fragment = new MessageFragment();
        fragment.mListener = mListener;
        
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The binding is handed to loadData so the user object can be bound to the layout.
        FragmentMessageBinding binding = DataBindingUtil.inflate(inflater, R.layout.fragment_message, container, false);
        View view = binding.getRoot();

        txvReceiver = view.findViewById(R.id.txvReceiver);
        rlAddGPSData = view.findViewById(R.id.rlAddGPSData);
        rlChooseReceiver = view.findViewById(R.id.rlChooseReceiver);
        rlAddPhoto = view.findViewById(R.id.rlAddPhoto);
        rlFeedback = view.findViewById(R.id.rlFeedback);
        rlSendCopyToSender = view.findViewById(R.id.rlSendCopyToSender);

        llPhotoContainer = view.findViewById(R.id.llPhotoContainer);

        tilFirstname = view.findViewById(R.id.til_firstname);
        tilLastname = view.findViewById(R.id.til_lastname);
        tilStreet = view.findViewById(R.id.til_street);
        tilNumber = view.findViewById(R.id.til_number);
        tilZip = view.findViewById(R.id.til_zip);
        tilCity = view.findViewById(R.id.til_city);
        tilPhone = view.findViewById(R.id.til_phone);
        tilEmail = view.findViewById(R.id.til_email);
        tilMessage = view.findViewById(R.id.til_message);

        edtxMessage = view.findViewById(R.id.edtx_message);
        edtxLocationInfo = view.findViewById(R.id.edtx_gps_additional);

        tilLocation = view.findViewById(R.id.til_gps);
        tilLocationInfo = view.findViewById(R.id.til__gps_additional);
        txvGPSData = view.findViewById(R.id.txv_gps_data);

        txtFormHeaderOthers = view.findViewById(R.id.form_header_others_tv);

        emailFeedbackCheckbox = view.findViewById(R.id.item_switch2);
        sendCopyToSenderCheckbox = view.findViewById(R.id.item_switch_SendCopyToSender);
        dataPrivacyCheckbox = view.findViewById(R.id.item_switch_data_privacy);
        tilDataPrivacy = view.findViewById(R.id.til_data_privacy);

        llInternalUsage = view.findViewById(R.id.llInternalUsage);
        rlInternalTime = view.findViewById(R.id.rl_internal_time);
        rlInternalAmount = view.findViewById(R.id.rl_internal_amount);

        txvInternalTime = view.findViewById(R.id.txv_internal_time);
        txvInternalAmount = view.findViewById(R.id.txv_internal_amount);
        edtxInternalAdditional = view.findViewById(R.id.edtx_internal_additional);

        spinnerDistricts = view.findViewById(R.id.spinner_district);

        FloatingActionButton fab = view.findViewById(R.id.fab);
        // The floating button only validates; the actual send happens after validation and the
        // confirmation dialog.
        fab.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                validateForm();
            }
        });

        // The district spinner starts hidden, so the district check in validateForm only takes
        // effect once it is made visible.
        spinnerDistricts.setVisibility(View.INVISIBLE);

        // The picker offers both camera and gallery and copies taken photos to the public gallery;
        // onActivityResult must forward results to it.
        easyImage = new EasyImage.Builder(getActivity())
                .setCopyImagesToPublicGalleryFolder(true)
                .setChooserType(ChooserType.CAMERA_AND_GALLERY)
                .build();



        // Order matters: loadData must set user before addMandatoryHint and setVisibilityOfFields
        // read its flags, and loadData also needs dataPrivacyCheckbox already looked up above.
        loadData(binding);
        addListener();
        addMandatoryHint();
        setVisibilityOfFields();
        startReceiverRequest();

        return view;
    }

    /**
     * Loads the receiver groups asynchronously; showErrorAlert can call it again as a retry, and
     * each successful response replaces the list rather than appending to it.
     */
    private void startReceiverRequest() {
        ReceiverServiceInterface service = ApiInterfaceFactory.createService(getActivity(), ReceiverServiceInterface.class);
        final Call<ReceiverResponse> receiverList = service.receiverList(EndpointReceiver.getCurrentEndpointReceiver(), LanguageUtil.getLanguageGetParameter());
        receiverList.enqueue(new Callback<ReceiverResponse>() {
            @Override
            public void onResponse(Call<ReceiverResponse> call, Response<ReceiverResponse> response) {
                // Any status other than 200 shows the alert; a null data list keeps whatever list
                // was there before.
                if(response.code() == 200) {
                    ReceiverResponse receiverResponse = response.body();

                    final ArrayList<ReceiverGroup> data = receiverResponse.getData();
                    if(data != null) {
                        receiverGroupList.clear();
                        receiverGroupList.addAll(data);
                    }

                    // A single receiver group is preselected
                    if(data != null && data.size() == 1) {
                        // With exactly one group, the user does not have to open the chooser: that
                        // group becomes the receiver and its title fills the label that
                        // validateForm checks.
                        receiver = new Receiver();
                        receiver.setTitle(data.get(0).getTitle());
                        receiver.setId(data.get(0).getId());
                        txvReceiver.setText(data.get(0).getTitle());
                    }
                } else {
                    showErrorAlert();
                }
            }

            @Override
            public void onFailure(Call<ReceiverResponse> call, Throwable t) {
                // Only SSL peer or handshake failures prompt the user; other network failures are
                // dropped silently and leave the list empty.
                if (t instanceof SSLPeerUnverifiedException || t instanceof SSLHandshakeException) {
                    showErrorAlert();
                }
            }
        });
    }

    private void showErrorAlert() {
        // The callback can arrive after the fragment has left its activity, when getActivity and
        // getResources are no longer usable, so it returns early.
        if (!isAdded()) {
            return;
        }
        new AlertDialog.Builder(getActivity())
                .setTitle(getResources().getString(R.string.sslpinning_error_alert_title))
                .setMessage(R.string.sslpinning_error_alert_text_api)
                .setNegativeButton(getResources().getString(R.string.sslpinning_error_alert_open_api), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // The negative button retries the whole receiver request, which may bring
                        // up this dialog again.
                        startReceiverRequest();
                    }
                })
                .setPositiveButton(getResources().getString(R.string.alert_cancel), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        //NOOP
                    }
                })
                .create().show();
    }

    /**
     * If no user is stored, a fresh User is bound, so the form starts empty and the privacy box
     * stays unchecked.
     */
    private void loadData(FragmentMessageBinding binding) {
        Realm realm = RealmUtil.getInstance(getActivity());
        // Sorting by date descending makes first() the user saved most recently, which sendMessage
        // stamps with the current date.
        RealmResults<User> user = realm.where(User.class).sort("date", Sort.DESCENDING).findAll();
        this.user = new User();
        if(user.size() > 0) {
            // copyFromRealm gives a detached copy, so the form can change it without a Realm
            // transaction.
            this.user = realm.copyFromRealm(user.first());
            // The stored receiver is replaced with an empty one, so a receiver from an earlier
            // message is not carried over as a valid target.
            this.user.setReceiver(new Receiver());

            // A stored user pre-accepts the privacy consent, which lets validateForm pass its
            // first check without another tap.
            dataPrivacyCheckbox.setChecked(true);
        }
        binding.setUser(this.user);

        // receiver is only taken from the user when the user has one; otherwise it stays as it
        // was.
        if(this.user.getReceiver() != null) {
            this.receiver = this.user.getReceiver();
        }
    }

    /**
     * Each row opens a child activity with its own request code, and onActivityResult sorts the
     * results by that code.
     */
    private void addListener() {

        // Tapping the privacy field opens the privacy page through the host, and does nothing
        // while no listener is attached.
        tilDataPrivacy.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(mListener != null) {
                    mListener.openPrivacyWebView();
                }
            }
        });

        rlAddGPSData.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent showMapIntent = new Intent(getActivity(), MapActivity.class);
                // The map activity gets a stack counter of 0; its result comes back as a LatLng
                // under "position".
                showMapIntent.putExtra("receiverStackCtr", 0);
                startActivityForResult(showMapIntent, Constants.INTENT_ADD_GPS);
            }
        });

        rlChooseReceiver.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent showReceiverIntent = new Intent(getActivity(), ReceiverListActivity.class);
                // With no groups loaded yet, the chooser is started without the "receiver" extra.
                if(receiverGroupList.size() > 0) {
                    showReceiverIntent.putExtra("receiver", receiverGroupList);
                }
                startActivityForResult(showReceiverIntent, Constants.INTENT_CHOOSE_RECEIVER);
            }
        });

        rlAddPhoto.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // At most three photos are allowed, matching the three multipart slots that
                // getImageMultiparts fills.
                if(llPhotoContainer.getChildCount() < 3) {
                    // Without storage permission, only the permission request is made here and the
                    // picker is not opened; whatever handles that request's result must start it.
                    if (ContextCompat.checkSelfPermission(getActivity(), Manifest.permission.WRITE_EXTERNAL_STORAGE) ==
                            PackageManager.PERMISSION_GRANTED) {
                        startImageIntent();
                    } else {
                        ActivityCompat.requestPermissions(getActivity(), new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, Constants.REQUEST_STORE_IMAGE);
                    }
                } else {
                    AlertUtil.showAlert(getActivity(), getString(R.string.alert_photos_title), getString(R.string.alert_photos_message), getString
                                    (R.string.alert_ok),
                            null);
                }

            }
        });

        // The time and amount rows share InternalListActivity and differ only in their choice
        // array and request code.
        rlInternalTime.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent showInternalIntent = new Intent(getActivity(), InternalListActivity.class);
                showInternalIntent.putExtra("selection", selectionTime);
                startActivityForResult(showInternalIntent, Constants.INTENT_CHOOSE_TIME);
            }
        });

        rlInternalAmount.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent showInternalIntent = new Intent(getActivity(), InternalListActivity.class);
                showInternalIntent.putExtra("selection", selectionAmount);
                startActivityForResult(showInternalIntent, Constants.INTENT_CHOOSE_AMOUNT);
            }
        });

    }

    /**
     * Each flag on the stored user can hide one optional section; a hidden feedback or copy
     * checkbox stays unchecked and is still sent as false.
     */
    private void setVisibilityOfFields() {
        if(!user.isFeedbackVisible()) {
            rlFeedback.setVisibility(View.GONE);
        }
        if(!user.isSendCopyToSender()) {
            rlSendCopyToSender.setVisibility(View.GONE);
        }
        if(!user.isOthersVisible()) {
            txtFormHeaderOthers.setVisibility(View.GONE);
        }
        if("salzgitter".equals("hannover")) {
            if(UserAccessActivity.isInternalUsage()) {
                llInternalUsage.setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * Appends " *" to the hint of each field the user marks as mandatory; validateForm checks the
     * same flags, so hints and checks stay in line.
     */
    private void addMandatoryHint() {
        if(user.isFirstNameMandatory()) {
            tilFirstname.setHint(getResources().getString(R.string.form_hint_firstname) + " *");
        }
        if(user.isLastNameMandatory()) {
            tilLastname.setHint(getResources().getString(R.string.form_hint_lastname) + " *");
        }
        if(user.isStreetMandatory()) {
            tilStreet.setHint(getResources().getString(R.string.form_hint_street) + " *");
        }
        if(user.isNumberMandatory()) {
            tilNumber.setHint(getResources().getString(R.string.form_hint_number) + " *");
        }
        if(user.isZipMandatory()) {
            tilZip.setHint(getResources().getString(R.string.form_hint_zip) + " *");
        }
        if(user.isCityMandatory()) {
            tilCity.setHint(getResources().getString(R.string.form_hint_city) + " *");
        }
        if(user.isPhoneMandatory()) {
            tilPhone.setHint(getResources().getString(R.string.form_hint_phone) + " *");
        }
        if(user.isEmailMandatory()) {
            tilEmail.setHint(getResources().getString(R.string.form_hint_email) + " *");
        }
        if(user.isGPSMandatory()) {
            txvGPSData.setText(getResources().getString(R.string.form_hint_gps_data) + " *");
        }
        if(user.isAdditionalGPSInformationMandatory()) {
            tilLocationInfo.setHint(getResources().getString(R.string.form_hint_gps_additional) + " *");
        }
        // The message is always mandatory, matching the check in validateForm that has no flag.
        tilMessage.setHint(getResources().getString(R.string.form_hint_message) + " *");
    }


    /**
     * The chosen image comes back through onActivityResult, which hands it to easyImage.
     */
    public void startImageIntent() {
        easyImage.openChooser(this);
    }

    /**
     * Checks in a fixed order: consent first, then each field, setting or clearing that field's
     * error so old errors disappear once fixed; it counts the errors and only opens the
     * confirmation when the count is zero and a receiver label is set.
     */
    private void validateForm() {
        // A missing privacy consent stops at once, before any field errors are shown.
        if(!dataPrivacyCheckbox.isChecked()) {
            AlertUtil.showAlert(getActivity(), null, getString(R.string.error_no_data_privacy_accepted), getString(R.string.alert_ok),
                    null);
            return;
        }

        // For example, an empty first name and a badly formed email, both mandatory, give two
        // errors, and the missing-fields alert is shown instead of the confirmation.
        int mandatoryErrors = 0;
        if (user.isFirstNameMandatory() && (user.getFirstName() == null || user.getFirstName().equals(""))) {
            tilFirstname.setErrorEnabled(true);
            tilFirstname.setError(getResources().getString(R.string.form_error_mandatory));
            mandatoryErrors++;
        } else {
            tilFirstname.setErrorEnabled(false);
            tilFirstname.setError(null);
        }
        if(user.isLastNameMandatory() && (user.getLastName() == null || user.getLastName().equals(""))) {
            tilLastname.setErrorEnabled(true);
            tilLastname.setError(getResources().getString(R.string.form_error_mandatory));
            mandatoryErrors++;
        } else {
            tilLastname.setErrorEnabled(false);
            tilLastname.setError(null);
        }
        if(user.isStreetMandatory() && (user.getStreet() == null || user.getStreet().equals(""))) {
            tilStreet.setErrorEnabled(true);
            tilStreet.setError(getResources().getString(R.string.form_error_mandatory));
            mandatoryErrors++;
        } else {
            tilStreet.setErrorEnabled(false);
            tilStreet.setError(null);
        }
        if(user.isNumberMandatory() && (user.getNumber() == null || user.getNumber().equals(""))) {
            tilNumber.setErrorEnabled(true);
            tilNumber.setError(getResources().getString(R.string.form_error_mandatory));
            mandatoryErrors++;
        } else {
            tilNumber.setErrorEnabled(false);
            tilNumber.setError(null);
        }
        if(user.isZipMandatory() && (user.getZip() == null || user.getZip().equals(""))) {
            tilZip.setErrorEnabled(true);
            tilZip.setError(getResources().getString(R.string.form_error_mandatory));
            mandatoryErrors++;
        } else {
            tilZip.setErrorEnabled(false);
            tilZip.setError(null);
        }
        if(user.isCityMandatory() && (user.getCity() == null || user.getCity().equals(""))) {
            tilCity.setErrorEnabled(true);
            tilCity.setError(getResources().getString(R.string.form_error_mandatory));
            mandatoryErrors++;
        } else {
            tilCity.setErrorEnabled(false);
            tilCity.setError(null);
        }
        if(user.isPhoneMandatory() && (user.getPhone() == null || user.getPhone().equals(""))) {
            tilPhone.setErrorEnabled(true);
            tilPhone.setError(getResources().getString(R.string.form_error_mandatory));
            mandatoryErrors++;
        } else {
            tilPhone.setErrorEnabled(false);
            tilPhone.setError(null);
        }
        // Email has three outcomes: mandatory and empty is a mandatory error, empty or well formed
        // clears the error, and any other non-empty text is a format error even when email is
        // optional.
        if(user.isEmailMandatory() && (user.getEmail() == null || user.getEmail().equals(""))) {
            tilEmail.setErrorEnabled(true);
            tilEmail.setError(getResources().getString(R.string.form_error_mandatory));
            mandatoryErrors++;
        } else if ((user.getEmail() == null || user.getEmail().equals("")) || Patterns.EMAIL_ADDRESS.matcher(user.getEmail()).matches()) {
            tilEmail.setErrorEnabled(false);
            tilEmail.setError(null);
        } else {
            tilEmail.setErrorEnabled(true);
            tilEmail.setError(getResources().getString(R.string.form_error_no_valide_email));
            mandatoryErrors++;
        }
        // The GPS label still holds the hint until a position is picked; since addMandatoryHint
        // only appends " *", the contains check also matches the starred hint.
        if(user.isGPSMandatory() && (txvGPSData.getText().toString().contains(getResources().getString(R.string.form_hint_gps_data)) || txvGPSData.getText().toString().equals("")) ) {
            tilLocation.setErrorEnabled(true);
            tilLocation.setError(getResources().getString(R.string.form_error_mandatory));
            mandatoryErrors++;
        } else {
            tilLocation.setErrorEnabled(false);
            tilLocation.setError(null);
        }
        // The location info is read from its EditText rather than from user.
        if(user.isAdditionalGPSInformationMandatory() && (edtxLocationInfo.getText().toString() == null || edtxLocationInfo.getText().toString().equals(""))) {
            tilLocationInfo.setErrorEnabled(true);
            tilLocationInfo.setError(getResources().getString(R.string.form_error_mandatory));
            mandatoryErrors++;
        } else {
            tilLocationInfo.setErrorEnabled(false);
            tilLocationInfo.setError(null);
        }
        // The message is also read from its EditText and is always required.
        if(edtxMessage.getText().toString().equals("")) {
            tilMessage.setErrorEnabled(true);
            tilMessage.setError(getResources().getString(R.string.form_error_mandatory));
            mandatoryErrors++;
        } else {
            tilMessage.setErrorEnabled(false);
            tilMessage.setError(null);
        }

        // With the district spinner visible, a chosen district can take the place of a missing map
        // position.
        if(spinnerDistricts.getVisibility() == View.VISIBLE) {
            // The placeholder entry together with a missing position is one more error, shown in
            // red on the spinner's selected view.
            if (spinnerDistricts.getSelectedItem().toString().equals("Stadtteil *") && tilLocation.getError() != null) {
                TextView err = (TextView) spinnerDistricts.getSelectedView();
                err.setError(getResources().getString(R.string.form_error_mandatory));
                err.setTextColor(Color.RED);
                mandatoryErrors++;
            } else {
                TextView err = (TextView) spinnerDistricts.getSelectedView();
                err.setError(null);
                err.setTextColor(getResources().getColor(R.color.text_secondary));

                // A real district makes up for a missing position: for example, with the GPS error
                // as the only one, the count goes from 1 to 0 and the location error is cleared,
                // so the form can be sent.
                if(tilLocation.getError() != null) {
                    if(mandatoryErrors>0) {
                        mandatoryErrors--;

                        tilLocation.setErrorEnabled(false);
                        tilLocation.setError(null);
                    }
                }
            }
        }

        // Even with no field errors, a receiver label of three characters or fewer blocks sending
        // and shows the no-receiver alert.
        if(mandatoryErrors == 0) {
            if(txvReceiver.getText().length() > 3) {
                showAcceptText();
            } else {
                AlertUtil.showAlert(getActivity(), null, getString(R.string.alert_sent_message_no_receiver), getString(R.string.alert_ok),
                        null);
            }
        } else {
            AlertUtil.showAlert(getActivity(), null, getString(R.string.alert_missing_fields), getString(R.string.alert_ok),
                    null);
        }
    }

    /**
     * Sending only starts from the positive button; cancel just closes the dialog and leaves the
     * form unchanged.
     */
    private void showAcceptText() {
        new AlertDialog.Builder(getActivity())
                .setTitle(null)
                .setMessage(getResources().getString(R.string.form_footer))
                .setPositiveButton(getResources().getString(R.string.alert_send), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        sendMessage();
                    }
                })
                .setNegativeButton(getResources().getString(R.string.alert_cancel), null)
                .create().show();
    }

    /**
     * Relies on receiver not being null and on images matching the photo views; it builds the
     * History and the Message from the same form values so the stored entry matches what was sent.
     */
    private void sendMessage() {
        InputMethodManager inputManager = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
        // Hides the soft keyboard before the progress dialog and the result alerts appear.
        inputManager.hideSoftInputFromWindow(txvReceiver.getWindowToken(), 0);

        History history = new History();
        history.setReceiver(receiver.getTitle());
        history.setDetails(edtxMessage.getText().toString());
        history.setDate(new Date());
        history.setUser(user);
        history.setImages(images);
        history.setLocationInfo(edtxLocationInfo.getText().toString());

        String pos_lat = null;
        String pos_lng = null;
        // US format is used because onActivityResult writes the coordinates with Locale.US, so the
        // decimal point is a dot.
        NumberFormat nf = NumberFormat.getInstance(Locale.US);
        // Text has the form "<lng label>lng / <lat label>lat"
        String positionText = txvGPSData.getText().toString().replace(getResources().getString(R.string.form_lat), "").replace(getResources().getString(R.string.form_lng), "");
        // For example, "13.045678 / 47.809490" left after removing the labels splits to index 0
        // for longitude and 1 for latitude; with no "/", as when only the hint is shown, both stay
        // null and no position is set.
        pos_lat = positionText.split("/").length > 1 ? positionText.split("/")[1].trim() : null;
        pos_lng = positionText.split("/").length > 1 ? positionText.split("/")[0].trim() : null;
        // A parse failure is only logged, so the History may have no position while the raw
        // strings are still put into the Message.
        if (pos_lat != null && pos_lng != null) {
            try {
                history.setPositionLat(nf.parse(pos_lat).floatValue());
                history.setPositionLng(nf.parse(pos_lng).floatValue());
            } catch (ParseException e) {
                Log.d("History", "Cannot parse GPS data");
            }
        }

        Realm realm = RealmUtil.getInstance(getActivity());
        // When the user row is not yet marked as a history reference, it is deleted before
        // sending; the marked copy later goes into Realm through the History on success.
        if(!user.isHistoryReference()) {
            realm.beginTransaction();
            realm.where(User.class).equalTo("id", user.getId()).findAll().deleteFirstFromRealm();
            realm.commitTransaction();
        }

        // These changes are on the detached copy, so they reach Realm only through
        // saveMessageToHistory.
        user.setHistoryReference(true);
        user.setDate(new Date());
        user.setReceiver(receiver);


        Message message = new Message(user);
        message.setMessage(edtxMessage.getText().toString());
        message.setLocationInfo(edtxLocationInfo.getText().toString());
        message.setLatitude(pos_lat);
        message.setLongitude(pos_lng);

        message.setEmailFeedback(emailFeedbackCheckbox.isChecked());
        message.setSendCopyToSender(sendCopyToSenderCheckbox.isChecked());

        message.setInternalTime(txvInternalTime.getText().toString());
        message.setInternalAmount(txvInternalAmount.getText().toString());
        message.setInternalAdditional(edtxInternalAdditional.getText().toString());

        history.setInternalTime(txvInternalTime.getText().toString());
        history.setInternalAmount(txvInternalAmount.getText().toString());
        history.setInternalAdditional(edtxInternalAdditional.getText().toString());

        // Images are compressed into cache files here, before the request is built.
        final MultipartBody.Part[] imageMultiparts = getImageMultiparts();

        ReceiverServiceInterface service = ApiInterfaceFactory.createService(getActivity(), ReceiverServiceInterface.class);
        final ProgressDialog progressDialog = ProgressDialogUtil.startProgressDialog(getActivity(), getString(R.string.alert_message_sending));
        // Always passes exactly three image slots; those without a photo are null.
        Call<MailResponse> sendMessageCall = service.sendMessage(receiver.getId(), message.getFieldMap(), imageMultiparts[0], imageMultiparts
                [1], imageMultiparts[2]);
        sendMessageCall.enqueue(new Callback<MailResponse>() {
            @Override
            public void onResponse(Call<MailResponse> call, Response<MailResponse> response) {
                ProgressDialogUtil.stopProgressDialog(progressDialog);

                // Success needs both status 200 and a body reporting success; any other response
                // goes to the error branch.
                if (response.code() == 200 && response.body().isSuccess()) {
                    // The History is saved before the isAdded check, so a successful send is
                    // recorded even when the fragment has been detached.
                    saveMessageToHistory(history);
                    if (!isAdded()) {
                        return;
                    }
                    // The feedback note is added only when the email-feedback box is checked.
                    String additional = emailFeedbackCheckbox.isChecked() ? " " + getString(R.string.alert_sent_message_success_feedback) : "";

                    AlertUtil.showAlert(getActivity(), null, getString(R.string.alert_sent_message_success,
                            getString(R.string.city_name)) + additional, getString(R.string.alert_ok),
                            null, new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    // Recreating the activity after success resets the form and
                                    // reloads the newly stored user.
                                    getActivity().recreate();
                                }
                            });
                } else if (isAdded()) {
                    Log.d("Send", response.toString());
                    Log.d("message", response.message());
                    // A body that reports failure shows the server's message; with no body, a
                    // generic failure alert is shown.
                    if (response.body() != null) {
                        AlertUtil.showAlert(getActivity(), null, getString(R.string.alert_sent_message_error, response.body().getData().getMsg
                                ()), getString(R.string.alert_ok), null);
                    } else {
                        AlertUtil.showAlert(getActivity(), null, getString(R.string.alert_sent_message_failure), getString(R.string.alert_ok),
                                null);
                    }
                }
            }

            @Override
            public void onFailure(Call<MailResponse> call, Throwable t) {
                // The progress dialog is stopped before the alert check, so it closes even when
                // the fragment is no longer added.
                ProgressDialogUtil.stopProgressDialog(progressDialog);

                t.printStackTrace();

                if (isAdded()) {
                    AlertUtil.showAlert(getActivity(), null, getString(R.string.alert_sent_message_failure), getString(R.string.alert_ok), null);
                }
            }
        });
    }

    /**
     * Opens its own write transaction; copyToRealm also stores the user and images the History
     * refers to.
     */
    private void saveMessageToHistory(History history) {
        Realm realm = RealmUtil.getInstance(getActivity());
        realm.beginTransaction();
        realm.copyToRealm(history);
        realm.commitTransaction();
    }

    /**
     * Each result first goes to easyImage, which handles only its own picker results, and then to
     * the switch on request code for the other child activities.
     */
    @Override
    public void onActivityResult(int requestCode, final int responseCode, final Intent data) {
        // Only the first picked file is used; it is resized, rotated and resized again before it
        // becomes a photo.
        easyImage.handleActivityResult(requestCode, responseCode, data, getActivity(), new EasyImage.Callbacks() {
            @Override
            public void onMediaFilesPicked(MediaFile[] imageFiles, MediaSource source) {
                // An empty result adds nothing.
                if(Arrays.asList(imageFiles).size() > 0) {
                    final File file = Arrays.asList(imageFiles).get(0).getFile();
                    Log.d("VALSAVEL-LOG", "ImageFound");

                    Bitmap bitmap = MessageImage.getImageResized(getActivity(), Uri.fromFile(file));
                    bitmap = MessageImage.imageOrientationValidator(bitmap, file.getPath());
                    bitmap = MessageImage.getResizedBitmap(bitmap);

                    // A null bitmap from any step drops the photo without a view or list entry.
                    if(bitmap != null) {
                        final MessageImage messageImage = new MessageImage();
                        messageImage.setFile(file);
                        messageImage.setBitmap(bitmap);

                        LayoutInflater layoutInflater = LayoutInflater.from(getActivity());
                        final RelativeLayout layout = (RelativeLayout) layoutInflater.inflate(R.layout.content_image_view, null, false);

                        ImageView imvPhoto = layout.findViewById(R.id.imv_photo);
                        ImageButton imbDelete = layout.findViewById(R.id.imb_delete);

                        imvPhoto.setImageBitmap(bitmap);
                        llPhotoContainer.addView(layout);
                        images.add(messageImage);

                        // The delete button removes this exact view and this exact MessageImage,
                        // so images and container children stay in step.
                        imbDelete.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                llPhotoContainer.removeView(layout);
                                images.remove(messageImage);
                            }
                        });
                    }
                }
            }

            @Override
            public void onImagePickerError(Throwable error, MediaSource source) {
                Log.d("VALSAVEL-LOG", "ImageError");
            }

            @Override
            public void onCanceled(MediaSource source) {

            }
        });

        // Codes not listed go to the default branch and the base class; the picker's own codes
        // also end up there after easyImage.
        switch (requestCode) {
            default:
                super.onActivityResult(requestCode, responseCode, data);
                break;
            case Constants.INTENT_CHOOSE_RECEIVER:
                if (responseCode == Activity.RESULT_OK) {
                    // A RESULT_OK from the chooser with no extras leaves the current receiver as
                    // it was.
                    final Bundle extras = data.getExtras();
                    if (extras != null) {
                        final ReceiverGroup receiverGroup = (ReceiverGroup) extras.getSerializable("receiver");
                        final ArrayList<ReceiverGroup> receiverStack = (ArrayList<ReceiverGroup>) extras.getSerializable(
                                "at.valsavel.tellme.message.ReceiverListActivity.EXTRA_RECEIVER_STACK");

                        // Only title and id are copied from the chosen group into the receiver
                        // used for sending.
                        receiver = new Receiver();
                        receiver.setTitle(receiverGroup.getTitle());
                        receiver.setId(receiverGroup.getId());
                        if (receiver != null) {
                            txvReceiver.setText(receiver.getTitle());
                        }

                        // Show the full path of the chosen receiver
                        if (receiverStack != null && receiverStack.size() > 1) {
                            // For example, a stack of groups titled A, B and C gives "A > B > C";
                            // groups with a null title are skipped.
                            String title = "";
                            for (ReceiverGroup stackGroup : receiverStack) {
                                if (stackGroup.getTitle() != null) {
                                    if (title.equals("")) {
                                        title = stackGroup.getTitle();
                                    } else {
                                        title += " > " + stackGroup.getTitle();
                                    }
                                }
                            }
                            txvReceiver.setText(title);
                        }
                    }
                }
                break;
            case Constants.INTENT_ADD_GPS:
                if (responseCode == Activity.RESULT_OK) {
                    final Bundle extras = data.getExtras();
                    final LatLng latLng = extras.getParcelable("position");
                    // The text has the shape that sendMessage parses back: longitude label and
                    // value, " / ", then latitude label and value, each with six decimals.
                    txvGPSData.setText(getResources().getString(R.string.form_lng) + String.format(Locale.US, "%.6f", latLng.longitude) +
                            " / " + getResources().getString(R.string.form_lat) + String.format(Locale.US, "%.6f", latLng.latitude));
                }
                break;
            case Constants.INTENT_CHOOSE_TIME:
                if (responseCode == Activity.RESULT_OK) {
                    final Bundle extras = data.getExtras();
                    // The picked string is shown as is and later sent as the internal time or
                    // amount.
                    String internalSelection = extras.getString("selection");
                    txvInternalTime.setText(internalSelection);
                }
                break;
            case Constants.INTENT_CHOOSE_AMOUNT:
                if (responseCode == Activity.RESULT_OK) {
                    final Bundle extras = data.getExtras();
                    String internalSelection = extras.getString("selection");
                    txvInternalAmount.setText(internalSelection);
                }
                break;
        }
    }

    /**
     * Needs at least one photo; the view and the list entry are removed together so both keep the
     * same length.
     */
    public void removeLastImage() {
        llPhotoContainer.removeViewAt(llPhotoContainer.getChildCount() - 1);
        images.remove(images.size() - 1);
    }

    /**
     * Forwards the uri to the host, and does nothing while detached.
     */
    public void onButtonPressed(Uri uri) {
        if (mListener != null) {
            mListener.onFragmentInteraction(uri);
        }
    }


    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // A host that does not implement the listener makes attach fail with a RuntimeException.
        if (context instanceof OnFragmentInteractionListener) {
            mListener = (OnFragmentInteractionListener) context;
        } else {
            throw new RuntimeException(context.toString()
                    + " must implement OnFragmentInteractionListener");
        }
    }

    @Override
    public void onDetach() {
        super.onDetach();
        mListener = null;
    }


    /**
     * The host has to provide both callbacks; openPrivacyWebView is called from the privacy field.
     */
    public interface OnFragmentInteractionListener {
        void onFragmentInteraction(Uri uri);

        void openPrivacyWebView();
    }

    /**
     * Builds three slots in order; slot i gets images[i] and slots without an image stay null.
     */
    private MultipartBody.Part[] getImageMultiparts() {
        MultipartBody.Part[] imageMultiparts = new MultipartBody.Part[3];

        // The loop bound of 3 matches the three-photo limit and the three parts passed to
        // sendMessage.
        for(int i = 0; i < 3; i++) {
            OutputStream stream = null;
            if(images.size() > i) {
                // The cache file takes the original file's name, so the same name is rewritten on
                // each send.
                File file = new File(getActivity().getCacheDir(), images.get(i).getFile().getName());
                if (!file.exists()) {
                    try {
                        file.createNewFile();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }

                //Write the compressed bitmap into the cache file
                try {
                    stream = new BufferedOutputStream(new FileOutputStream(file));
                } catch (FileNotFoundException e) {
                    e.printStackTrace();
                }
                // JPEG at quality 85 replaces the file contents with the resized bitmap, not the
                // original photo.
                images.get(i).getBitmap().compress(Bitmap.CompressFormat.JPEG, 85, stream);
                try {
                    stream.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }

                RequestBody imageBody = RequestBody.create(MediaType.parse("multipart/form-data"), file);
                // Every image uses the same field name "images[]", so the server receives them as
                // one list.
                imageMultiparts[i] = MultipartBody.Part.createFormData("images[]", file.getName(), imageBody);
            } else {
                imageMultiparts[i] = null;
            }
        }
    return imageMultiparts;
    }

    private void addImageToGallery(Bitmap bitmap) {
        MediaStore.Images.Media.insertImage(getActivity().getContentResolver(), bitmap, "", "");
    }

    /**
     * Entry 0 of the array is a placeholder: it is shown in the disabled colour and cannot be
     * selected.
     */
    private ArrayAdapter<String> getDistrictAdapter() {
        String[] data = getActivity().getResources().getStringArray(R.array.districts_array);
        return new ArrayAdapter<String>(getActivity(), androidx.appcompat.R.layout.support_simple_spinner_dropdown_item, data) {
            @Override
            public View getDropDownView(int position, View convertView, ViewGroup parent) {
                View v = super.getDropDownView(position, convertView, parent);

                TextView tv = (TextView) v;

                if (position == 0) {
                    tv.setTextColor(getResources().getColor(R.color.disabled_text_element_color));
                } else {
                    tv.setTextColor(getResources().getColor(R.color.text_secondary));
                }
                return v;
            }

            // Returning false for position 0 keeps the placeholder from being picked in the
            // dropdown.
            @Override
            public boolean isEnabled(int position) {
                return position != 0;
            }
        };
    }
}
