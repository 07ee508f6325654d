/*
 * Shows the player's profile (name, picture, chip count and game statistics read from
 * PreferenceManager) and lets the owner rename themselves or change the picture. onCreate binds
 * and sizes the views, sets which edit buttons show from the intent extras, then calls
 * populateProfile. Tapping change-profile runs the permission chain in requestNextPermission,
 * which ends in showPhotoSourceDialog. The gallery and camera routes come back through
 * onActivityResult, which copies or forwards the image to CropImage and stores the cropped path as
 * the user picture. The avatar route opens a grid whose adapter writes the chosen avatar to
 * preferences and updates userImage directly.
 */
package com.welritia.twentyninecardgameoffline;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.SystemClock;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.DisplayMetrics;
import android.util.Log;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.callbacks.BaseActivity;
import app.callbacks.NoOpMessageHandler;
import app.callbacks.ProfileCameraClick;
import app.callbacks.ProfileDialogClick;
import app.callbacks.ProfileAvatarDialogCloseClick;
import app.callbacks.ProfilePhotoDialogCloseClick;
import app.callbacks.ProfileEditSelectAll;
import app.callbacks.ProfilePickImageClick;
import app.callbacks.UserNameEditorAction;

import app.dialogs.AppDialogs;
import app.dialogs.FontHolder;
import app.dialogs.SoundManager;

import eu.janmuller.android.simplecropimage.CropImage;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.util.ArrayList;

import utils.CircularImageView;
import utils.PreferenceManager;

/**
 * The close, change-profile and change-name buttons all register this activity as their listener,
 * so their taps share the debounce in onClick.
 */
public class ProfileScreen  extends BaseActivity implements View.OnClickListener{
	public TextView titleText, gamesWonValue, gamesPlayedValue, bigWonValue, chipsText,gamesWonLabel,gamesPlayedLabel,bigWonLabel;
	public TextView statisticsText,youHaveText,headerTitle;
	public ImageView closeButton,changeNameButton, verticalDivider;
	public CircularImageView userImage;
	public Button changeProfileButton;
	public File galleryCopyFile, cropInputFile;
	public FontHolder appFonts;
	/**
	 * Shared scaling helper; scaleHeight results are used as pixel text sizes, so fonts follow the
	 * screen size stored in AppDialogs.
	 */
	public AppDialogs screenScaler = AppDialogs.getInstance();
	public SoundManager soundManager;
	/**
	 * Replaced in onCreate by the "MyProfile" extra; when false, both edit buttons are hidden and
	 * populateProfile leaves the name and picture untouched.
	 */
	public boolean isMyProfile = true;
	/**
	 * True hides the edit buttons in onCreate and selects the first statistics branch in
	 * populateProfile; it is overwritten from the "FromWhere" extra.
	 */
	public boolean fromWhere = true;
	/**
	 * One flag per avatar, true for the selected one; AvatarAdapter keeps this same list object,
	 * so selectAvatar's changes are visible here.
	 */
	public ArrayList<Boolean> avatarSelections = new ArrayList<>();
	public AvatarAdapter avatarAdapter;
	/**
	 * Created in onCreate and set back to null in onDestroy; being static, it is shared by every
	 * instance of this screen.
	 */
	public static Handler handler;
	public Dialog avatarDialog;
	public EditText nameEdit;
	/**
	 * Index into permissions of the next one to check; being static it survives closing and
	 * reopening the screen, so finished checks are not repeated.
	 */
	public static int permissionIndex =0;
 	/**
 	 * Request codes line up with permissions by index; both arrays hold six entries, so
 	 * permissionIndex picks a matching pair.
 	 */
 	public static int[] permissionRequestCodes={3001,3002,3003,3005,3008,3010};
	public String[] permissions = {"android.permission.INTERNET", "android.permission.ACCESS_NETWORK_STATE",
			"android.permission.WAKE_LOCK", "android.permission.WRITE_EXTERNAL_STORAGE", "android.permission.VIBRATE",
			"android.permission.READ_EXTERNAL_STORAGE"};

	/**
	 * Fills the statistics, chip count, name and picture. With fromWhere true, won 4 and played
	 * 10: lost is 6, then reduced to 5 and shown in gamesWonValue, while gamesPlayedValue shows 4.
	 * In the other branch the same input shows 6 and 4.
	 */
	@SuppressLint("SetTextI18n")
	@TargetApi(Build.VERSION_CODES.ICE_CREAM_SANDWICH)
	public final void populateProfile() 
	{
		int won = PreferenceManager.getGameWon();
		Log.e("totalwon_los",">>>n>>"+ PreferenceManager.getGameWon()  );

		int played = PreferenceManager.getGamePlayed();
		Log.e("totalwon_los",">>>v>>"+ PreferenceManager.getGamePlayed()  );

		// Derived from the games played count read again, minus the won count read above.
		int lost = PreferenceManager.getGamePlayed() - won;

		// The default of true is kept when the extra is missing.
		if(getIntent().hasExtra("FromWhere"))
		{
			fromWhere     = getIntent().getExtras().getBoolean("FromWhere");		

		}

		if(fromWhere==true)
		{	


			gamesPlayedValue.setText(""+won );



			bigWonValue.setText(""+PreferenceManager.getBigWon(PreferenceManager.getGamePlayed()));
			// With nothing played the value below would be negative (0 - 0 - 1 = -1), so 0 is
			// shown instead.
			if(played==0)
			{	
				Log.e("totalwon_los","5555555>>> GetGamePlayed >>"+PreferenceManager.getGamePlayed()+">> GetGameWon >>"+PreferenceManager.getGameWon());
				gamesWonValue.setText(""+0);	
			}
			else
			{

				lost = lost - 1;
				gamesWonValue.setText(""+lost);
				Log.e("totalwon_los",">>>m  333333>>"+lost+">>> GetGamePlayed >>"+PreferenceManager.getGamePlayed()+">> GetGameWon >>"+PreferenceManager.getGameWon());
			}
		}

		else
		{
			gamesWonValue.setText(""+lost);
			gamesPlayedValue.setText(""+won);
			bigWonValue.setText(""+ PreferenceManager.getBigWon(PreferenceManager.getGamePlayed()));
		}
		// The chip count is turned into a string before formatting, because formatNumber takes a
		// string.
		chipsText.setText("" + PreferenceManager.formatNumber(""+ PreferenceManager.getChips()));
		try{
			if(isMyProfile){
				titleText.setText(""+ PreferenceManager.getUserName());
				// An empty stored path means no custom photo, so the saved avatar drawable is
				// shown.
				if(PreferenceManager.getUserPicture().equals("")){
					userImage.setImageResource(PreferenceManager.getAvatarImage());

				}
				else{
					// decodeFile returns null for a missing or unreadable file; createScaledBitmap
					// then throws, the outer catch logs it, and the previous image stays.
					Bitmap b = BitmapFactory.decodeFile( PreferenceManager.getUserPicture());
					Bitmap out = Bitmap.createScaledBitmap(b, 256,256 , false);
					try{
						userImage.setImageBitmap(out);

					}
					catch(Exception e)
					{
						e.printStackTrace();
					}
				}
			}
			
		}
		catch(Exception e)
		{
			e.printStackTrace();
		}
	}


	// Asks for the missing permissions one at a time, then opens the photo source dialog.
	public final void requestNextPermission(){
		try{if(permissionIndex <= permissions.length-1){
			// From Android 13 the storage permissions are denied without a prompt, so they are
			// passed over there like granted ones.
			if ( ContextCompat.checkSelfPermission(
					this, permissions[permissionIndex])!= PackageManager.PERMISSION_GRANTED
					&& !(Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU
							&& permissions[permissionIndex].endsWith("_EXTERNAL_STORAGE"))) {
				// Only one permission is requested at a time, and the index moves forward before
				// the answer comes back, so a grant resumes the chain at the next entry.
				String[] mPermission = { permissions[permissionIndex] };
				int requestCode = permissionRequestCodes[permissionIndex];
				ActivityCompat.requestPermissions(this, mPermission, requestCode);
				permissionIndex++;
			}else{
				// A permission already granted, or passed over, is skipped without a prompt,
				// recursing to the next one.
				permissionIndex++;
				requestNextPermission();
			}
		}else{showPhotoSourceDialog();}}catch(Exception e){e.printStackTrace();}
	}

	/**
	 * A grant continues the chain. A denial steps the index back to the refused entry, so the next
	 * tap asks for it again. For example, asking at index 3 moves it to 4, and a denial returns it
	 * to 3. Once every entry has passed, later calls open the dialog at once.
	 */
	@Override
	public void onRequestPermissionsResult(int reqCode, String[] permissions, int[] grantResults) {
		if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
			requestNextPermission();
		}else
			permissionIndex --;
	}




	@SuppressLint({ "SetTextI18n", "RtlHardcoded" })
	public final void showPhotoSourceDialog() 
	{

		// The dialog can't be cancelled with back; it closes only through its close button or its
		// three choice buttons, each of which is given the dialog so it can dismiss it.
		final Dialog pDialog = new Dialog(this,R.style.Theme_Transparent);
		pDialog.requestWindowFeature(Window.FEATURE_NO_TITLE); 
		pDialog.setContentView(R.layout.alert_dialog);
		pDialog.setCancelable(false);
		Window window1 = pDialog.getWindow();
		WindowManager.LayoutParams wmlp1 = window1.getAttributes();
		wmlp1.windowAnimations = R.style.PauseDialogAnimation;

		FrameLayout maindialog= (FrameLayout) pDialog.findViewById(R.id.main_frame);
		LinearLayout dialoglinear=(LinearLayout) pDialog.findViewById(R.id.main_linear);
		TextView   gamePauseText = (TextView) pDialog.findViewById(R.id.title);
		ImageView line = (ImageView) pDialog.findViewById(R.id.line);
		TextView   pauseText = (TextView) pDialog.findViewById(R.id.message);

		Button galleryButton = (Button) pDialog.findViewById(R.id.button3);
		Button avatarButton = (Button) pDialog.findViewById(R.id.button5);
		Button cameraButton = (Button) pDialog.findViewById(R.id.button4);

		ImageView buttonClose = (ImageView) pDialog.findViewById(R.id.close);


		gamePauseText.setTextSize(TypedValue.COMPLEX_UNIT_PX,screenScaler.scaleHeight(40));
		pauseText.setTextSize(TypedValue.COMPLEX_UNIT_PX, screenScaler.scaleHeight(35));
		galleryButton.setTextSize(TypedValue.COMPLEX_UNIT_PX, screenScaler.scaleHeight(30));
		cameraButton.setTextSize(TypedValue.COMPLEX_UNIT_PX, screenScaler.scaleHeight(30));
		avatarButton.setTextSize(TypedValue.COMPLEX_UNIT_PX, screenScaler.scaleHeight(30));

		gamePauseText.setTypeface(appFonts.poetsenFont);
		pauseText.setTypeface(appFonts.poetsenFont);
		galleryButton.setTypeface(appFonts.poetsenFont);
		cameraButton.setTypeface(appFonts.poetsenFont);
		avatarButton .setTypeface(appFonts.poetsenFont);

		galleryButton.setText("Gallery");
		cameraButton.setText("Camera");
		avatarButton.setText("Avatar");
		gamePauseText.setText("Profile Pic!");
		pauseText.setText("Select Avatar from");

		buttonClose.setVisibility(View.VISIBLE);
		galleryButton.setVisibility(View.VISIBLE);
		cameraButton.setVisibility(View.VISIBLE);
		avatarButton.setVisibility(View.VISIBLE);

		@SuppressWarnings("deprecation")
		FrameLayout.LayoutParams ll3 = new FrameLayout.LayoutParams(AppDialogs.screenHeight * 700/ 1280, AppDialogs.screenWidth* 410/720, Gravity.CENTER);
		maindialog.setLayoutParams(ll3);
		FrameLayout.LayoutParams ll4 = new FrameLayout.LayoutParams(AppDialogs.screenHeight * 700/ 1280, AppDialogs.screenWidth* 410/720, Gravity.CENTER);
		dialoglinear.setLayoutParams(ll4);

		@SuppressWarnings("deprecation")
		FrameLayout.LayoutParams ll5 = new FrameLayout.LayoutParams( AppDialogs.screenHeight * 77/ 1280, AppDialogs.screenHeight * 77/ 1280 * 77/77,  Gravity.RIGHT | Gravity.TOP);
		ll5.topMargin=AppDialogs.screenWidth*15/720;
		ll5.rightMargin = AppDialogs.screenWidth *10/720;
		buttonClose.setLayoutParams(ll5);

		// The divider keeps a 160:6 ratio, for example 160 by 6 px when screenHeight is 1280.
		LinearLayout.LayoutParams mm1 = new LinearLayout.LayoutParams(AppDialogs.screenHeight * 160/ 1280, AppDialogs.screenHeight * 160/ 1280 * 6/160);
		mm1.bottomMargin=15;
		mm1.topMargin = 15;
		line.setLayoutParams(mm1);
		LinearLayout.LayoutParams mm2 = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, AppDialogs.screenHeight * 77 / 1280);
		mm2.topMargin = AppDialogs.screenWidth*15/ 720;
		gamePauseText.setLayoutParams(mm2);
		//Message
		LinearLayout.LayoutParams mm3= new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
		mm3.topMargin = (AppDialogs.screenWidth*70)/720;
		mm3.leftMargin = (AppDialogs.screenWidth*10)/720;
		mm3.rightMargin = (AppDialogs.screenWidth*10)/720;
		pauseText.setLayoutParams(mm3);

		// Choice buttons keep a 200:80 ratio; their top margin divides by 730 rather than 720,
		// which gives about 79 px on a 720 px screenWidth.
		LinearLayout.LayoutParams mm = new LinearLayout.LayoutParams(AppDialogs.screenHeight * 200/ 1280, AppDialogs.screenHeight * 200/ 1280*80/200);
		mm.topMargin = AppDialogs.screenWidth*80/730;
		galleryButton.setLayoutParams(mm);

		LinearLayout.LayoutParams mm7 = new LinearLayout.LayoutParams(AppDialogs.screenHeight * 200/ 1280, AppDialogs.screenHeight * 200/ 1280*80/200);
		mm7.topMargin = AppDialogs.screenWidth*80/730;
		mm7.leftMargin = AppDialogs.screenWidth*10/720;
		cameraButton.setLayoutParams(mm7);

		LinearLayout.LayoutParams mm8 = new LinearLayout.LayoutParams(AppDialogs.screenHeight * 200/ 1280, AppDialogs.screenHeight * 200/ 1280*80/200);
		mm8.topMargin = AppDialogs.screenWidth*80/730;
		mm8.leftMargin = AppDialogs.screenWidth*20/720;
		avatarButton.setLayoutParams(mm8);

		// Gallery, camera and avatar each get their own callback object, which receives the
		// activity and the dialog.
		galleryButton.setOnClickListener(new ProfilePickImageClick(this, pDialog));

		cameraButton.setOnClickListener(new ProfileCameraClick(this, pDialog));
		avatarButton.setOnClickListener(new ProfileDialogClick(this, pDialog));

		buttonClose.setOnClickListener(new ProfilePhotoDialogCloseClick(this, pDialog));
		// Keeps a dialog from being shown over an activity that is already closing.
		if(!isFinishing()){

			AppDialogs.showDialog(pDialog);
		}
	}

	/**
	 * avatars holds drawable ids and selections holds the matching flags; a grid position indexes
	 * both lists, so they must stay the same length.
	 */
	public class AvatarAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
		public ArrayList<Integer> avatars;
		public class AvatarViewHolder extends RecyclerView.ViewHolder {
			public ImageView image;
			public ImageView selectTag;

			AvatarViewHolder(View view) {
				super(view);
				this.image = view.findViewById(R.id.image);
				this.selectTag = view.findViewById(R.id.select_tag);
			}
		}

		public ArrayList<Boolean> selections;

		public AvatarAdapter(ArrayList<Integer> list, ArrayList<Boolean> selectList) {
			this.avatars = list;
			this.selections = selectList;
		}

		@Override
		public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
			return new AvatarViewHolder(getLayoutInflater().inflate(R.layout.avatar_item, parent, false));
		}

		@Override
		public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
			AvatarViewHolder avatarHolder = (AvatarViewHolder) holder;
			avatarHolder.image.setImageResource(this.avatars.get(position));
			avatarHolder.selectTag.setVisibility(this.selections.get(position) ? View.VISIBLE : View.GONE);
			// Reads the holder's position at tap time, not the bound position, so the current row
			// is used even after the list has been rebound.
			avatarHolder.itemView.setOnClickListener(v -> selectAvatar(holder.getAdapterPosition()));
		}

		// Saves the tapped avatar as the profile picture; it replaces any custom photo.
		public void selectAvatar(int position) {
			soundManager.playButtonClick();
			// Stores both the index and the drawable id; the index is what showAvatarDialog
			// compares against when it marks the selection.
			PreferenceManager.preferences.edit().putInt("AVATAR_INDEX", position)
					.putInt("AVATR_IMAGE", this.avatars.get(position)).apply();
			PreferenceManager.setUserPicture("");
			// Leaves exactly one true flag, the tapped position.
			for (int i = 0; i < this.selections.size(); i++) {
				this.selections.set(i, i == position);
			}
			// Rebinds every row so the previous selection's tag is hidden too.
			notifyDataSetChanged();
			userImage.setImageResource(this.avatars.get(position));
			AppDialogs.dismissDialog(avatarDialog);
		}

		@Override
		public int getItemCount() {
			return this.avatars.size();
		}
	}

	/**
	 * Builds the avatar grid dialog on the first call and reuses it later. A reused dialog is
	 * shown only while the activity is alive and the dialog is not already on screen. Any
	 * exception during setup cancels the showing.
	 */
	public void showAvatarDialog() {

		boolean show = false;
		try {
			if (this.avatarDialog == null) {
				this.avatarDialog = new Dialog(this, R.style.Theme_Transparent);
				this.avatarDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
				this.avatarDialog.setContentView(R.layout.avatar_dialogue_1);
				this.avatarDialog.setCancelable(false);
				Window window1 = this.avatarDialog.getWindow();
				window1.getAttributes().windowAnimations = R.style.PauseDialogAnimation;
				show = true;
			} else if (!(isFinishing() || isDestroyed() || this.avatarDialog.isShowing())) {
				show = true;
			}
		} catch (Exception e) {
			e.printStackTrace();
			show = false;
		}
		if (show) {
			RecyclerView avatar_recycler = (RecyclerView) this.avatarDialog.findViewById(R.id.avatr_recycler);
			TextView txt_title = (TextView) this.avatarDialog.findViewById(R.id.title);
			Button btn_close = (Button) this.avatarDialog.findViewById(R.id.close);
			int sizeWithMaintainingAspectRatio = ((((AppDialogs.screenHeight * 80) / 1280) * 80) / 80);
			txt_title.setTextSize(TypedValue.COMPLEX_UNIT_PX, screenScaler.scaleHeight(35.0f));
			txt_title.setTypeface(this.appFonts.poetsenFont);
			int sizeWithMaintainingAspectRatio2 = ((((AppDialogs.screenHeight * 80) / 1280) * 80) / 80);
			PreferenceManager.getAvatarIndex();
			// Marks the avatar whose index is stored in preferences; with index 3, only the fourth
			// flag is true.
			for (int i = 0; i < 10; i++) {
				if (PreferenceManager.getAvatarIndex() == i) {
					this.avatarSelections.add(Boolean.valueOf(true));
				} else {
					this.avatarSelections.add(Boolean.valueOf(false));
				}
			}
			ArrayList<Integer> localArrayList = new ArrayList<>();
			// The order of this list sets the index saved by selectAvatar: default_avatar is 0 and
			// help_avatar1 is last at 9.
			localArrayList.add(Integer.valueOf(R.drawable.default_avatar));
			localArrayList.add(Integer.valueOf(R.drawable.help_avatar2));
			localArrayList.add(Integer.valueOf(R.drawable.help_avatar3));
			localArrayList.add(Integer.valueOf(R.drawable.help_avatar4));
			localArrayList.add(Integer.valueOf(R.drawable.help_avatar5));
			localArrayList.add(Integer.valueOf(R.drawable.help_avatar6));
			localArrayList.add(Integer.valueOf(R.drawable.help_avatar7));
			localArrayList.add(Integer.valueOf(R.drawable.help_avatar8));
			localArrayList.add(Integer.valueOf(R.drawable.help_avatar9));
			localArrayList.add(Integer.valueOf(R.drawable.help_avatar1));
			// A stored custom photo means no avatar is current, so every flag is cleared.
			if (!PreferenceManager.getUserPicture().equals("")) {
				for (int i2 = 0; i2 < this.avatarSelections.size(); i2++) {
					this.avatarSelections.set(i2, Boolean.valueOf(false));
				}
			}
			this.avatarAdapter = new AvatarAdapter(localArrayList, this.avatarSelections);
			// Five columns arrange the ten avatars as two rows of five.
			GridLayoutManager layoutManager = new GridLayoutManager(getApplicationContext(), 5);
			layoutManager.setOrientation(RecyclerView.VERTICAL);
			avatar_recycler.setLayoutManager(layoutManager);
			avatar_recycler.bringToFront();
			avatar_recycler.setAdapter(this.avatarAdapter);
			AppDialogs.showDialog(this.avatarDialog);
			btn_close.setOnClickListener(new ProfileAvatarDialogCloseClick(this));
		}
	}


    /**
     * Sends both temp file paths to CropImage with a 6:6, that is square, aspect. Request code 3
     * brings the result back to case 3 of onActivityResult.
     */
    public final void startImageCrop() {
		try {
			Intent i = new Intent(getApplicationContext(), CropImage.class);
			i.putExtra("image-path", cropInputFile.getPath());
			i.putExtra("image-path1", galleryCopyFile.getPath());
			i.putExtra("scale", true);
			i.putExtra("aspectX", 6);
			i.putExtra("aspectY", 6);
			startActivityForResult(i, 3);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Cancelled or failed results are ignored, so the stored picture stays as it was.
		if( resultCode != RESULT_OK )
			return;

		try {
			String key = "WWWWWWWWWWWWWWWWWWWWWWW:: "+requestCode+",, data:: "+data;

			switch( requestCode ) {
				// Gallery result: the picked content URI is copied into galleryCopyFile in 1 KB
				// chunks, then cropping starts.
				case 1:
					// Both streams close even when reading or writing throws.
					try (InputStream inputStream = getContentResolver( ).openInputStream( data.getData( ) );
						 FileOutputStream fileOutputStream = new FileOutputStream( galleryCopyFile )) {
						byte[] buffer = new byte[1024];
						for ( int len; (len = inputStream.read(buffer)) != -1; )
							fileOutputStream.write( buffer, 0, len );

						// Closed here so the copy is fully written before the crop screen reads
						// the file.
						fileOutputStream.close( );
						inputStream.close( );

						startImageCrop( );
					}
					catch (Exception e)
					{
						e.printStackTrace();
					}


					break;
				// Request 2 carries no data to copy here and goes straight to cropping.
				case 2:
					startImageCrop( );
					break;
				case 3:
					// Without a returned path, nothing is saved and the picture is unchanged.
					String path = data.getStringExtra( "image-path" );
					if (path == null)
						return;

					// The path is saved before decoding, so it is kept even if showing the bitmap
					// fails.
					PreferenceManager.setUserPicture( path );
					try	{
						Bitmap b = BitmapFactory.decodeFile(PreferenceManager.getUserPicture());
						Bitmap out = Bitmap.createScaledBitmap(b, 256,256 , false);
						userImage.setImageBitmap(out);
					} catch (Exception e) {e.printStackTrace();}
					break;
			}
		} catch (OutOfMemoryError e) {e.printStackTrace();}
	}
	
	@Override
	public void onBackPressed() {
		finish();
		overridePendingTransition(R.anim.none, R.anim.to_lefttoright);
		
	}
	
	@Override
	@TargetApi(Build.VERSION_CODES.ICE_CREAM_SANDWICH)
	public void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_profile);

		// Keeps the display awake while this screen is open.
		getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
		appFonts = new FontHolder(getAssets());
		soundManager = SoundManager.getInstance(getApplicationContext());
		handler = new Handler(NoOpMessageHandler.instance);

		// Reads the extras of the launching intent; getBoolean gives false when "MyProfile" is
		// absent.
		isMyProfile = getIntent().getExtras().getBoolean("MyProfile");
		headerTitle = (TextView) findViewById(R.id.title_txt);
		nameEdit=(EditText)findViewById(R.id.edtname);
		chipsText = (TextView) findViewById(R.id.mychips_text);
		ImageView myChipsImage = (ImageView) findViewById(R.id.mychips_icon);
 		youHaveText = (TextView) findViewById(R.id.you_have);
		titleText = (TextView) findViewById(R.id.title);
		statisticsText = (TextView) findViewById(R.id.user_statistics_text);
		closeButton = (ImageView) findViewById(R.id.close);
		changeProfileButton = (Button) findViewById(R.id.change_profile);
		verticalDivider = (ImageView) findViewById(R.id.vertical_devider);

		ImageView myStatisticsPatti = (ImageView) findViewById(R.id.user_statistics_patti);

		try{
			userImage = (CircularImageView) findViewById(R.id.user_image);
		} catch(Exception e) { }

		changeNameButton = (ImageView) findViewById(R.id.change_name);
		gamesWonLabel = (TextView) findViewById(R.id.games_won_txt);
		gamesWonValue = (TextView) findViewById(R.id.games_won_value);

		gamesPlayedLabel = (TextView) findViewById(R.id.games_played_txt);
		gamesPlayedValue = (TextView) findViewById(R.id.games_played_value);
		bigWonLabel = (TextView) findViewById(R.id.big_won_txt);
		bigWonValue = (TextView) findViewById(R.id.big_won_value);

		ImageView line1 = (ImageView) findViewById(R.id.gamewon_underline);
		ImageView line2 = (ImageView) findViewById(R.id.gamesplayed_underline);
		ImageView line3 = (ImageView) findViewById(R.id.bigwon_underline);

		gamesWonLabel.setTypeface(appFonts.poetsenFont);
		gamesWonValue.setTypeface(appFonts.poetsenFont);
		gamesPlayedLabel.setTypeface(appFonts.poetsenFont);
		gamesPlayedValue.setTypeface(appFonts.poetsenFont);
		bigWonLabel.setTypeface(appFonts.poetsenFont);
		bigWonValue.setTypeface(appFonts.poetsenFont);

		titleText.setTextSize(TypedValue.COMPLEX_UNIT_PX, screenScaler.scaleHeight(35));
		nameEdit.setTextSize(TypedValue.COMPLEX_UNIT_PX, screenScaler.scaleHeight(35));
		headerTitle.setTextSize(TypedValue.COMPLEX_UNIT_PX, screenScaler.scaleHeight(42));

		chipsText.setTextSize(TypedValue.COMPLEX_UNIT_PX, screenScaler.scaleHeight(50));
		chipsText.setTypeface(appFonts.poetsenFont);

		youHaveText.setTextSize(TypedValue.COMPLEX_UNIT_PX, screenScaler.scaleHeight(35));
		youHaveText.setTypeface(appFonts.poetsenFont);
		statisticsText.setTextSize(TypedValue.COMPLEX_UNIT_PX, screenScaler.scaleHeight(40));
		
		try{
		userImage.setBorderWidth((int)screenScaler.scaleHeight(3));
		} catch(Exception e){e.printStackTrace();}
		titleText.setTypeface(appFonts.poetsenFont);
		headerTitle.setTypeface(appFonts.poetsenFont);
		statisticsText.setTypeface(appFonts.poetsenFont);
		
		// Another player's profile can't change the picture.
		if(!isMyProfile){
			changeProfileButton.setVisibility(View.GONE); 
		}
		
		closeButton.setOnClickListener(this);
		changeProfileButton.setOnClickListener(this);
		changeNameButton.setOnClickListener(this);

		// Own profile reached with FromWhere true is read-only: both edit buttons are hidden.
		if(isMyProfile){
			fromWhere = getIntent().getExtras().getBoolean("FromWhere");
			if(fromWhere==true)
			{
				changeProfileButton.setVisibility(View.GONE);
				changeNameButton.setVisibility(View.GONE);
			}

			populateProfile();
		}
		else{
			getIntent().getExtras().getString("ID");

            // Another player's profile shows no edit controls at all.
            changeProfileButton.setVisibility(View.GONE);
			changeNameButton.setVisibility(View.GONE);
			populateProfile();
		}

		// Temp images go to external storage when it is mounted, otherwise to the app's files
		// directory; one file is the crop input and the other holds the gallery copy.
		if( Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState( )) ) {
			cropInputFile   = new File(Environment.getExternalStorageDirectory(), "temp_photo.jpg");
			galleryCopyFile = new File(Environment.getExternalStorageDirectory(), "temp_photo1.jpg");
		}
		else {
			cropInputFile   = new File( getFilesDir(), "temp_photo.jpg" );
			galleryCopyFile = new File( getFilesDir(), "temp_photo1.jpg" );
		}
		// The cursor is kept at the end of the name; the watcher moves it back there before and
		// after every change.
		nameEdit.setSelection(nameEdit.getText().length());
		nameEdit.setOnClickListener(new ProfileEditSelectAll(this));
		nameEdit.addTextChangedListener(new TextWatcher() {

			public void beforeTextChanged(CharSequence s, int start, int count, int after) {
				nameEdit.setSelection(nameEdit.getText().length());
			}
			public void onTextChanged(CharSequence s, int start, int before, int count) {
			}

			public void afterTextChanged(Editable s) {
				nameEdit.setSelection(nameEdit.getText().length());
			}
		});
		// The keyboard action on the name field is handled by a separate callback object.
		nameEdit.setOnEditorActionListener(new UserNameEditorAction(this));
		PreferenceManager.getUserName();
 
	}
	
	
	@Override
	@TargetApi(Build.VERSION_CODES.ICE_CREAM_SANDWICH)
	public void onDestroy() 
	{
		super.onDestroy();
		// Clears the shared static handler so it is not kept after this screen closes.
		handler = null;
		try { 
			// Drops image and background references so their drawables can be released.
			changeNameButton.setImageResource(0);
			closeButton.setImageResource(0);

			try{
				userImage.setImageResource(0);
			} catch(Exception e) { }
		
			changeProfileButton.setBackgroundResource(0);
			verticalDivider.setBackgroundResource(0);

			userImage.setImageBitmap(null);
		} catch(Exception e) { e.printStackTrace(); }
	}


	/**
	 * Refreshes the shared screen size and, for the owner, the displayed name each time the screen
	 * returns to the front.
	 */
	@SuppressLint("SetTextI18n")
	@Override
	public void onResume() 
	{
		super.onResume();
		try{
			DisplayMetrics displayMetrics=new DisplayMetrics();
			getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
			// screenWidth takes heightPixels and screenHeight takes widthPixels; the layout code
			// divides screenHeight by 1280 and screenWidth by 720.
			AppDialogs.screenWidth = displayMetrics.heightPixels;
			AppDialogs.screenHeight = displayMetrics.widthPixels;
		}catch (Exception e) {e.printStackTrace();}
		try{
			if(isMyProfile){
				titleText.setText(""+PreferenceManager.getUserName());
			}
		}
		catch(OutOfMemoryError e){}
	}

	/**
	 * Time of the last accepted tap, shared by all three buttons.
	 */
	public long lastClickTime = 0;

	@Override
	public void onClick(View v) 
	{
		// Taps within 1000 ms of the last accepted one are dropped: accepted at 5000 ms, a tap at
		// 5600 ms is ignored and one at 6100 ms goes through.
		if (SystemClock.elapsedRealtime() - lastClickTime < 1000){
			return;
		}
        lastClickTime = SystemClock.elapsedRealtime();
		if(v==closeButton)
		{
			soundManager.playButtonClick();
			finish();
			overridePendingTransition(R.anim.none, R.anim.to_lefttoright);
		}
		else if(v==changeProfileButton){
            soundManager.playButtonClick();
            // The picture can't be changed while the name field is open or on another player's
            // profile.
            if((nameEdit.getVisibility() != View.VISIBLE)&&isMyProfile) 
			{
				// Runtime permissions exist from API 23; older versions open the dialog directly.
				if (Build.VERSION.SDK_INT >= 23) {
					requestNextPermission();
				}else
					showPhotoSourceDialog();
            }	
		}
		else if(v==changeNameButton)
		{
            soundManager.playButtonClick();
            // A visible title means no edit is in progress, so this tap opens the editor;
            // otherwise the tap saves and closes it.
            if(titleText.getVisibility() == View.VISIBLE)
			{
				nameEdit.setText(PreferenceManager.getUserName());
                nameEdit.setVisibility(View.VISIBLE);
                titleText.setVisibility(View.INVISIBLE);
				changeNameButton.setBackgroundResource(R.drawable.name_done);
                nameEdit.requestFocus();
                nameEdit.setFocusableInTouchMode(true);
				InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
				// Asks for the keyboard explicitly, because focusing the field alone may not open
				// it.
				imm.showSoftInput(nameEdit, InputMethodManager.SHOW_FORCED);
			}
			else
			{
                nameEdit.setVisibility(View.GONE);
                String stName=nameEdit.getText().toString().trim();
                nameEdit.setText("");
				// A blank or all-space entry keeps the old name; it is neither shown nor saved.
				if(!stName.equalsIgnoreCase(""))
				{
                    titleText.setText(stName);
                    PreferenceManager.preferences.edit().putString("USER_NAME", stName).apply();
				}
                titleText.setVisibility(View.VISIBLE);
				// Restores the edit icon, so the next tap opens the editor again.
				changeNameButton.setBackgroundResource(R.drawable.btn_edit);
			}
		}
	}
}
