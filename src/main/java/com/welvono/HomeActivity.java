/*
 * Runs a four-tab home screen in which each tab keeps its own stack of fragments, plus an options
 * popup that leads to in-app purchases, rating and sharing. A tab click restyles the tab bar and
 * then shows either a new root fragment or the top of that tab's stack. A back press first goes to
 * the top fragment and then pops within the current tab. A purchase starts from the popup or a
 * dialog, passes through launchPurchaseFlow into the IabHelper, and its finished listener maps the
 * product key to flags saved on the current Parse user; after a successful save the activity
 * finishes and starts itself again. Billing setup must report success through isStarted before a
 * purchase can launch, and onActivityResult hands results back to the helper.
 */
package com.welvono;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.welvono.adapter.DrawerListAdapter;
import com.welvono.adapter.UnlockSingleAdapter;
import com.welvono.dto.CategoryData;
import com.welvono.fragment.BlogsFragment;
import com.welvono.fragment.BooksFragment;
import com.welvono.fragment.CalendarFragment;
import com.welvono.fragment.CategoryFragment;
import com.welvono.inapp.IabHelper;
import com.welvono.inapp.IabResult;
import com.welvono.inapp.Purchase;
import com.welvono.utils.ClassDataManager;
import com.welvono.utils.ClassGetSet;
import com.welvono.utils.Constants;
import com.parse.ParseException;
import com.parse.ParseUser;
import com.parse.SaveCallback;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Stack;

public class HomeActivity extends BaseActivity implements View.OnClickListener {
	/**
	 * Key of the tab that ChangeFragment showed last; popFragments and onBackPressed work on that
	 * tab's stack.
	 */
	private String mCurrentTab;
	/**
	 * Back stacks for each tab, keyed by Constants.TAB_1 to TAB_4 and created in initializeLayout.
	 * ChangeFragment and the back handling expect every tab key to be present.
	 */
	private HashMap<String, Stack<Fragment>> mStacks;
	public TextView tv_mainheading;
	public LinearLayout img_navigation;
	private ImageView img_tab_1, img_tab_2, img_tab_3, img_tab_4;
	private TextView tv_tab_1, tv_tab_2, tv_tab_3, tv_tab_4;
	private LinearLayout ll_tab_1, ll_tab_2, ll_tab_3, ll_tab_4;
	private PopupWindow popupWindowOptions;
	private DrawerListAdapter adapter;
	/**
	 * Categories whose isAvailable is false, rebuilt by loadInAppData before each unlock choice.
	 * Its size decides whether a purchase dialog opens, and row positions in the single-unlock
	 * dialog index into it.
	 */
	private ArrayList<CategoryData> mlist;

	// In App Purchase Variables

	private IabHelper mHelper;
	private String base64EncodedPublicKey = "YOUR_BASE64_ENCODED_PUBLIC_KEY";
	/**
	 * Set only by the billing setup callback. While it is false, including before setup finishes,
	 * launchPurchaseFlow just logs and starts no purchase.
	 */
	private boolean isStarted = false;

	/**
	 * Product keys passed to the billing helper. mPurchaseFinishedListener and the key lookup
	 * methods compare the purchased key against them, ignoring case.
	 */
	private static final String ITEM_ALL = "unlockall";
	private static final String ITEM_IBELIEVE = "ibelieveinyou";
	private static final String ITEM_THANKYOU = "thankyou";
	private static final String ITEM_SEXPERIMENTS = "sexperiments";
	private static final String ITEM_BDSM = "bdsm";
	private static final String ITEM_QUOTES = "quotes";
	private static final String ITEM_FLIRTY = "flirty";
	private static final String ITEM_SORRY = "sorry";
	private static final String ITEM_SEXY = "sexy";
	private static final String ITEM_ROMANTIC = "romantic";
	private static final String ITEM_JUSTFORFUN = "justforfun";
	private static final String ITEM_REMOVE_ADD = "removenookieads";

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// The tab stacks below start anew on each create, so no saved fragment is restored beside them.
		super.onCreate(null);
		setContentView(R.layout.ac_home);

		// Must run before ChangeFragment, because it creates mStacks and img_navigation, which
		// ChangeFragment uses.
		initializeLayout();

		// Empties the shared category list. If nothing fills it before the popup is used,
		// loadInAppData finds no locked categories and both unlock options show only the
		// pro-member toast.
		ClassGetSet.setCategoryList(new ArrayList<CategoryData>());
		// The first tab's stack is still empty, so this pushes a CategoryFragment; setTablayout
		// then highlights tab 1 to match.
		ChangeFragment(Constants.TAB_1);
		setTablayout();
		// Setup finishes asynchronously, so any purchase tapped before its callback runs is only
		// logged.
		initializeInApp();
	}

	private void initializeLayout() {
		mStacks = new HashMap<String, Stack<Fragment>>();
		mStacks.put(Constants.TAB_1, new Stack<Fragment>());
		mStacks.put(Constants.TAB_2, new Stack<Fragment>());
		mStacks.put(Constants.TAB_3, new Stack<Fragment>());
		mStacks.put(Constants.TAB_4, new Stack<Fragment>());
		mlist = new ArrayList<CategoryData>();
		tv_mainheading = (TextView) findViewById(R.id.tv_mainheading);
		img_tab_1 = (ImageView) findViewById(R.id.img_tab_1);
		img_tab_2 = (ImageView) findViewById(R.id.img_tab_2);
		img_tab_3 = (ImageView) findViewById(R.id.img_tab_3);
		img_tab_4 = (ImageView) findViewById(R.id.img_tab_4);

		tv_tab_1 = (TextView) findViewById(R.id.tv_tab_1);
		tv_tab_2 = (TextView) findViewById(R.id.tv_tab_2);
		tv_tab_3 = (TextView) findViewById(R.id.tv_tab_3);
		tv_tab_4 = (TextView) findViewById(R.id.tv_tab_4);

		// The popup is built once and reused, so every showing shares the same adapter and item
		// listener.
		popupWindowOptions = OptionsPopUp();

		img_navigation = (LinearLayout) findViewById(R.id.img_navigation);
		img_navigation.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Shows the popup anchored below the navigation view, shifted 5 pixels to the
				// left.
				popupWindowOptions.showAsDropDown(v, -5, 0);
			}
		});

	}

	private void setTablayout() {
		ll_tab_1 = (LinearLayout) findViewById(R.id.ll_tab_1);
		ll_tab_2 = (LinearLayout) findViewById(R.id.ll_tab_2);
		ll_tab_3 = (LinearLayout) findViewById(R.id.ll_tab_3);
		ll_tab_4 = (LinearLayout) findViewById(R.id.ll_tab_4);
		ll_tab_1.setOnClickListener(this);
		ll_tab_2.setOnClickListener(this);
		ll_tab_3.setOnClickListener(this);
		ll_tab_4.setOnClickListener(this);

		// Highlights tab 1 to match the fragment that onCreate already showed.
		ChangeTabLayout(1);

	}

	/**
	 * Restyles all four tabs. The tab at position 1 to 4 gets the blue background, white text and
	 * its selected icon, and the other three get a white background, blue text and their plain
	 * icon. For example, position 3 highlights only tab 3. Any other position leaves every tab
	 * unchanged.
	 */
	private void ChangeTabLayout(int position) {

		switch (position) {
		case 1:
			// 1
			ll_tab_1.setBackgroundColor(getResources()
					.getColor(R.color.blueApp));
			img_tab_1.setBackgroundResource(R.drawable.tab_1_selected);
			tv_tab_1.setTextColor(getResources().getColor(R.color.White));
			// 2
			ll_tab_2.setBackgroundColor(getResources().getColor(R.color.White));
			img_tab_2.setBackgroundResource(R.drawable.tab_2_simple);
			tv_tab_2.setTextColor(getResources().getColor(R.color.blueApp));
			// 3
			ll_tab_3.setBackgroundColor(getResources().getColor(R.color.White));
			img_tab_3.setBackgroundResource(R.drawable.tab_3_simple);
			tv_tab_3.setTextColor(getResources().getColor(R.color.blueApp));
			// 4
			ll_tab_4.setBackgroundColor(getResources().getColor(R.color.White));
			img_tab_4.setBackgroundResource(R.drawable.tab_4_simple);
			tv_tab_4.setTextColor(getResources().getColor(R.color.blueApp));
			break;
		case 2:
			// 1
			ll_tab_1.setBackgroundColor(getResources().getColor(R.color.White));
			img_tab_1.setBackgroundResource(R.drawable.tab_1_simple);
			tv_tab_1.setTextColor(getResources().getColor(R.color.blueApp));
			// 2
			ll_tab_2.setBackgroundColor(getResources().getColor(R.color.blueApp));
			img_tab_2.setBackgroundResource(R.drawable.tab_2_selected);
			tv_tab_2.setTextColor(getResources().getColor(R.color.White));
			// 3
			ll_tab_3.setBackgroundColor(getResources().getColor(R.color.White));
			img_tab_3.setBackgroundResource(R.drawable.tab_3_simple);
			tv_tab_3.setTextColor(getResources().getColor(R.color.blueApp));
			// 4
			ll_tab_4.setBackgroundColor(getResources().getColor(R.color.White));
			img_tab_4.setBackgroundResource(R.drawable.tab_4_simple);
			tv_tab_4.setTextColor(getResources().getColor(R.color.blueApp));
			break;
		case 3:

			// 1
			ll_tab_1.setBackgroundColor(getResources().getColor(R.color.White));
			img_tab_1.setBackgroundResource(R.drawable.tab_1_simple);
			tv_tab_1.setTextColor(getResources().getColor(R.color.blueApp));
			// 2
			ll_tab_2.setBackgroundColor(getResources().getColor(R.color.White));
			img_tab_2.setBackgroundResource(R.drawable.tab_2_simple);
			tv_tab_2.setTextColor(getResources().getColor(R.color.blueApp));
			// 3
			ll_tab_3.setBackgroundColor(getResources().getColor(R.color.blueApp));
			img_tab_3.setBackgroundResource(R.drawable.tab_3_selected);
			tv_tab_3.setTextColor(getResources().getColor(R.color.White));
			// 4
			ll_tab_4.setBackgroundColor(getResources().getColor(R.color.White));
			img_tab_4.setBackgroundResource(R.drawable.tab_4_simple);
			tv_tab_4.setTextColor(getResources().getColor(R.color.blueApp));
			break;
		case 4:

			// 1
			ll_tab_1.setBackgroundColor(getResources().getColor(R.color.White));
			img_tab_1.setBackgroundResource(R.drawable.tab_1_simple);
			tv_tab_1.setTextColor(getResources().getColor(R.color.blueApp));
			// 2
			ll_tab_2.setBackgroundColor(getResources().getColor(R.color.White));
			img_tab_2.setBackgroundResource(R.drawable.tab_2_simple);
			tv_tab_2.setTextColor(getResources().getColor(R.color.blueApp));
			// 3
			ll_tab_3.setBackgroundColor(getResources().getColor(R.color.White));
			img_tab_3.setBackgroundResource(R.drawable.tab_3_simple);
			tv_tab_3.setTextColor(getResources().getColor(R.color.blueApp));
			// 4
			ll_tab_4.setBackgroundColor(getResources().getColor(R.color.blueApp));
			img_tab_4.setBackgroundResource(R.drawable.tab_4_selected);
			tv_tab_4.setTextColor(getResources().getColor(R.color.White));
			break;

		default:
			break;
		}
	}

	/**
	 * Builds the options popup: a list filled by DrawerListAdapter whose rows map by position to
	 * unlock all, unlock one, remove ads, rate and share. The popup is 650 pixels wide, wraps its
	 * content in height, and is focusable so it takes touches and can be dismissed.
	 */
	@SuppressLint("InflateParams")
	private PopupWindow OptionsPopUp() {
		PopupWindow popupWindow = new PopupWindow(mContext);

		LayoutInflater inflater = (LayoutInflater) getSystemService(LAYOUT_INFLATER_SERVICE);
		View layout = inflater.inflate(R.layout.options_popup, null);
		ListView lv_options = (ListView) layout.findViewById(R.id.lv_options);
		adapter = new DrawerListAdapter(mContext);
		lv_options.setAdapter(adapter);
		lv_options.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position,
					long id) {
				switch (position) {
				case 0:
					// Rebuilds mlist first so the size check reflects the current category list.
					// An empty result means nothing is locked, so only a toast appears.
					loadInAppData();
					if (mlist.size() > 0) {
						unlockEverythingDialog();
					} else {
						ClassDataManager.ShowToast(mContext, "You are a pro member, enjoy unlimited");
					}
					break;
				case 1:
					loadInAppData();
					if (mlist.size() > 0) {
						unlockSingleCategory();
					} else {
						ClassDataManager.ShowToast(mContext, "You are a pro member, enjoy unlimited");
					}
					break;
				case 2:
					// Remove ads goes straight to billing with request code 10 and its own token,
					// with no confirmation dialog.
					launchPurchaseFlow(ITEM_REMOVE_ADD, 10, "removeAdsToken");
					break;
				case 3:
					rateUs();
					break;
				case 4:
					shareApp();
					break;
				default:
					break;
				}
				// Runs after every row, including positions that have no action.
				popupWindowOptions.dismiss();
			}
		});
		popupWindow.setFocusable(true);
		popupWindow.setWidth(650);
		popupWindow.setHeight(WindowManager.LayoutParams.WRAP_CONTENT);

		popupWindow.setContentView(layout);
		return popupWindow;
	}

	@Override
	public void onClick(View v) {
		// Each tab first restyles the bar and then switches content. Clicking the tab that is
		// already shown displays its top fragment again.
		switch (v.getId()) {
		case R.id.ll_tab_1:
			ChangeTabLayout(1);
			ChangeFragment(Constants.TAB_1);
			break;
		case R.id.ll_tab_2:
			ChangeTabLayout(2);
			ChangeFragment(Constants.TAB_2);
			break;
		case R.id.ll_tab_3:
			ChangeTabLayout(3);
			ChangeFragment(Constants.TAB_3);
			break;
		case R.id.ll_tab_4:
			ChangeTabLayout(4);
			ChangeFragment(Constants.TAB_4);
			break;
		default:
			break;
		}

	}

	private void ChangeFragment(String tabId) {
		mCurrentTab = tabId;
		// An empty stack means this is the tab's first visit, so its root fragment is created,
		// pushed and shown, and the navigation view is made visible. Otherwise the stack's top is
		// shown again without a push, and the navigation view is hidden. For example, the first
		// click on tab 2 pushes a BooksFragment; a later click shows that same instance and hides
		// the navigation view. A tabId with no entry in mStacks throws a NullPointerException
		// here.
		if (mStacks.get(tabId).size() == 0) {
			if (tabId.equals(Constants.TAB_1)) {
				pushFragments(tabId, new CategoryFragment(), false, true);
			} else if (tabId.equals(Constants.TAB_2)) {
				pushFragments(tabId, new BooksFragment(), false, true);
			} else if (tabId.equals(Constants.TAB_3)) {
				pushFragments(tabId, new CalendarFragment(), false, true);
			} else if (tabId.equals(Constants.TAB_4)) {
				pushFragments(tabId, new BlogsFragment(), false, true);
			}
			img_navigation.setVisibility(View.VISIBLE);

		} else {
			pushFragments(tabId, mStacks.get(tabId).lastElement(), false, false);
			img_navigation.setVisibility(View.GONE);

		}
	}

	/**
	 * Fragments can call this to push onto a tab. When shouldAdd is true the fragment goes onto
	 * the tab's stack; in every case it replaces the frame's content. Nothing is added to the
	 * FragmentManager back stack, so back navigation depends only on mStacks.
	 */
	public void pushFragments(String tag, Fragment fragment,
			boolean shouldAnimate, boolean shouldAdd) {
		if (shouldAdd)
			mStacks.get(tag).push(fragment);

		FragmentManager manager = getSupportFragmentManager();
		FragmentTransaction ft = manager.beginTransaction();
		if (shouldAnimate)
			ft.setCustomAnimations(R.anim.slide_in_right,
					R.anim.slide_out_left);
		ft.replace(R.id.frame_to_be_replaced, fragment);
		ft.commit();
	}

	/**
	 * Shows the entry below the top of the current tab's stack, then pops the top. It needs at
	 * least two entries, which onBackPressed checks first; with one entry, elementAt(-1) would
	 * throw. The animations slide in the opposite direction to a push.
	 */
	public void popFragments() {

		Fragment fragment = mStacks.get(mCurrentTab).elementAt(
				mStacks.get(mCurrentTab).size() - 2);

		mStacks.get(mCurrentTab).pop();

		FragmentManager manager = getSupportFragmentManager();
		FragmentTransaction ft = manager.beginTransaction();
		ft.setCustomAnimations(R.anim.slide_in_left, R.anim.slide_out_right);
		ft.replace(R.id.frame_to_be_replaced, fragment);
		ft.commit();

	}

	@Override
	public void onBackPressed() {
		// The top fragment is cast to BaseFragment, so every fragment pushed onto a stack must
		// extend it. If its onBackPressed returns true, the press is consumed. Otherwise a stack
		// holding only its root lets the activity handle back, and a deeper stack pops one level.
		if (!((BaseFragment) mStacks.get(mCurrentTab).lastElement())
				.onBackPressed()) {
			if (mStacks.get(mCurrentTab).size() == 1) {
				super.onBackPressed();
			} else {
				popFragments();
			}
		}
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		finish();
		overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_right);
	}

	/**
	 * Lists the locked categories in mlist. Tapping a row closes the dialog and starts a purchase,
	 * using the category key to look up the product key, request code and token through the three
	 * lookup methods below. A key that matches none of them yields request code 0.
	 */
	private void unlockSingleCategory() {

		final Dialog dialog = new Dialog(mContext);
		dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		dialog.setContentView(R.layout.dialog_unlockcategory);
		ListView lv_unlockcategory = (ListView) dialog.findViewById(R.id.lv_unlockcategory);
		UnlockSingleAdapter adapter = new UnlockSingleAdapter(mContext, mlist, options, imageLoader, animateFirstListener);
		lv_unlockcategory.setAdapter(adapter);
		lv_unlockcategory.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				dialog.cancel();
				launchPurchaseFlow(getKeyItem(mlist.get(position).getKey()), getKeyRequestCode(mlist.get(position).getKey()), getKeyRequestToken(mlist.get(position).getKey()));
			}
		});
		dialog.show();
	}

	/**
	 * Maps the purchased product key to the matching field name on the current Parse user, sets
	 * that field to true and saves it in the background. The progress dialog shown first is
	 * cancelled on success, and the activity then restarts itself so it reloads with the new flag.
	 * On a save error, an alert asks the user to try again.
	 */
	private void categorySuccessPurchase(String KeyItem) {
		ClassDataManager.showProgressDialog(mContext);
		String category = "";
		if (KeyItem.equalsIgnoreCase(ITEM_IBELIEVE)) {
			category = "IBelieveInYou";
		} else if (KeyItem.equalsIgnoreCase(ITEM_THANKYOU)) {
			category = "ThankYou";
		} else if (KeyItem.equalsIgnoreCase(ITEM_SEXPERIMENTS)) {
			category = "Sexperiments";
		} else if (KeyItem.equalsIgnoreCase(ITEM_BDSM)) {
			category = "BDSM";
		} else if (KeyItem.equalsIgnoreCase(ITEM_QUOTES)) {
			category = "Quotes";
		} else if (KeyItem.equalsIgnoreCase(ITEM_FLIRTY)) {
			category = "Flirty";
		} else if (KeyItem.equalsIgnoreCase(ITEM_SORRY)) {
			category = "Sorry";
		} else if (KeyItem.equalsIgnoreCase(ITEM_SEXY)) {
			category = "Sexy";
		} else if (KeyItem.equalsIgnoreCase(ITEM_ROMANTIC)) {
			category = "Romantic";
		} else if (KeyItem.equalsIgnoreCase(ITEM_JUSTFORFUN)) {
			category = "JustForFun";
		}

		ParseUser parseUser = ParseUser.getCurrentUser();
		parseUser.put(category, true);
		parseUser.saveInBackground(new SaveCallback() {

			@Override
			public void done(ParseException arg0) {
				if (arg0 == null) {
					ClassDataManager.cancelDialog();
					// Finishing and then starting a new HomeActivity rebuilds the tabs, stacks and
					// popup from scratch.
					finish();

					Intent intent = new Intent(mContext, HomeActivity.class);
					startActivity(intent);
				} else {
					ClassDataManager.ShowAlerMessage(mContext, "Error is Occured please, Click Again");
				}

			}
		});

	}

	/**
	 * Clears mlist and then copies in each shared category whose isAvailable is false, so repeated
	 * opens don't duplicate entries. For example, a shared list of 12 with 3 unavailable leaves
	 * mlist with 3.
	 */
	private void loadInAppData() {
		mlist.clear();
		for (int i = 0; i < ClassGetSet.getCategoryList().size(); i++) {
			CategoryData categoryData = ClassGetSet.getCategoryList().get(i);
			if (!categoryData.isAvailable()) {
				mlist.add(categoryData);
			}
		}
	}

	/**
	 * Cancel closes the dialog. Purchase launches the unlock-all product with request code 2000
	 * and does not close the dialog itself.
	 */
	private void unlockEverythingDialog() {
		final Dialog dialog = new Dialog(mContext);
		dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		dialog.setCancelable(true);
		dialog.setContentView(R.layout.dialog_unlockall);
		Button btn_cancel = (Button) dialog.findViewById(R.id.btn_cancel);
		Button btn_purchase = (Button) dialog.findViewById(R.id.btn_purchase);
		btn_cancel.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				dialog.cancel();
			}
		});
		btn_purchase.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				launchPurchaseFlow(ITEM_ALL, 2000, "myunlocktoken");
			}
		});
		dialog.show();
	}

	/**
	 * Sets all twelve category fields on the current user to true, including two that have no
	 * single-category product here. It then saves with the same success-restart and error-alert
	 * handling as categorySuccessPurchase.
	 */
	private void unlockAllSuccessPurchase() {
		ClassDataManager.showProgressDialog(mContext);

		ParseUser parseUser = ParseUser.getCurrentUser();
		parseUser.put("IWant", true);
		parseUser.put("LongDistance", true);
		parseUser.put("IBelieveInYou", true);
		parseUser.put("ThankYou", true);
		parseUser.put("Sexperiments", true);
		parseUser.put("BDSM", true);
		parseUser.put("Quotes", true);
		parseUser.put("Flirty", true);
		parseUser.put("Sorry", true);
		parseUser.put("Sexy", true);
		parseUser.put("Romantic", true);
		parseUser.put("JustForFun", true);

		parseUser.saveInBackground(new SaveCallback() {
			@Override
			public void done(ParseException arg0) {
				if (arg0 == null) {
					ClassDataManager.cancelDialog();
					finish();
					Intent intent = new Intent(mContext, HomeActivity.class);
					startActivity(intent);
				} else {
					ClassDataManager.ShowAlerMessage(mContext, "Error is Occured please, Click Again");
				}
			}
		});
	}

	/**
	 * Sends a plain-text share with a subject and a store link built from this app's package name,
	 * offered through a chooser. Any exception is caught and ignored, so a failure shows the user
	 * nothing.
	 */
	private void shareApp() {
		final String PACKAGE_NAME = getApplicationContext().getPackageName();
		try {
			final Intent i = new Intent(android.content.Intent.ACTION_SEND);
			i.setType("text/plain");

			i.putExtra(android.content.Intent.EXTRA_SUBJECT,
					"WelvoNo for Couples");

			String shareText = "Share this application with your friends and loved ones.\n\n";
			shareText = shareText + "https://play.google.com/store/apps/details?id="
					+ PACKAGE_NAME;
			i.putExtra(android.content.Intent.EXTRA_TEXT, shareText);

			startActivity(Intent.createChooser(i, "Share with..."));
		} catch (final Exception e) {
		}

	}

	/**
	 * Asks the user to rate the app. OK opens this package's store page with ACTION_VIEW, while
	 * the negative button and cancelling do nothing.
	 */
	private void rateUs() {
		AlertDialog.Builder builder = new AlertDialog.Builder(mContext);
		builder.setTitle(R.string.rta_dialog_title);
		builder.setMessage(R.string.rta_dialog_message);
		builder.setPositiveButton(R.string.rta_dialog_ok,
				new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {

						final String appPackage = getPackageName();
						final Intent intent = new Intent(Intent.ACTION_VIEW,
								Uri.parse("https://play.google.com/store/apps/details?id="
										+ appPackage));
						startActivity(intent);
					}
				});
		builder.setNegativeButton(R.string.rta_dialog_cancel,
				new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
					}
				});

		builder.setOnCancelListener(new DialogInterface.OnCancelListener() {
			@Override
			public void onCancel(DialogInterface dialog) {
			}
		});
		builder.create().show();
	}

	// In App Purchase Flow
	private void initializeInApp() {
		// The helper is built from the key field and reports its setup result in the listener. An
		// exception thrown while starting setup is caught and ignored, leaving isStarted false.
		mHelper = new IabHelper(this, base64EncodedPublicKey);
		try {
			mHelper.startSetup(new IabHelper.OnIabSetupFinishedListener() {
				public void onIabSetupFinished(IabResult result) {
					if (!result.isSuccess()) {
						Log.d("TAG", "In-app Billing setup failed: " + result);
						isStarted = false;
					} else {
						Log.d("TAG", "In-app Billing is set up OK");
						isStarted = true;
					}
				}
			});
		} catch (Exception e) {
		}

	}

	/**
	 * The request code lets onActivityResult route the result back to the helper. The key, code
	 * and token are all handed to the helper together with mPurchaseFinishedListener.
	 */
	private void launchPurchaseFlow(String Item_key, int requestCode, String token) {
		if (isStarted) {
			mHelper.launchPurchaseFlow(this, Item_key, requestCode,
					mPurchaseFinishedListener, token);
		} else {
			Log.d("TAG", "Not Started");
		}
	}

	/**
	 * On success, dispatches on the purchased key: unlock all, remove ads, or any other key
	 * through updateStatus. On failure whose message contains "7", it toasts the message and then
	 * runs the same dispatch on the purchase's key. Any other failure shows the message in an
	 * alert.
	 */
	IabHelper.OnIabPurchaseFinishedListener mPurchaseFinishedListener = new IabHelper.OnIabPurchaseFinishedListener() {
		public void onIabPurchaseFinished(IabResult result, Purchase purchase) {
			if (result.isFailure()) {
				if (result.getMessage().contains("7")) {
					ClassDataManager.ShowToast(mContext, "" + result.getMessage());
					String keyString = purchase.getSku();
					if (keyString.equalsIgnoreCase(ITEM_ALL)) {
						ClassDataManager.ShowToast(mContext, "All Categories are Opened Enjoy for Unlimited time");
						unlockAllSuccessPurchase();
					} else if(keyString.equalsIgnoreCase(ITEM_REMOVE_ADD)){
						updateRemoveAdsStatus();
					}else {

						updateStatus(keyString);
					}
				} else {
					ClassDataManager.ShowAlerMessage(mContext, "" + result.getMessage());
				}
				return;
			} else {
				String keyString = purchase.getSku();
				if (keyString.equalsIgnoreCase(ITEM_ALL)) {
					ClassDataManager.ShowToast(mContext, "All Categories are Opened Enjoy for Unlimited time");
					unlockAllSuccessPurchase();
				} else if(keyString.equalsIgnoreCase(ITEM_REMOVE_ADD)){
					updateRemoveAdsStatus();
				}else {
					updateStatus(keyString);
				}
			}

		}
	};

	/**
	 * The helper gets the result first; only when it does not handle the request code does the
	 * default activity handling run. Without this step, purchase results never reach
	 * mPurchaseFinishedListener.
	 */
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		if (!mHelper.handleActivityResult(requestCode, resultCode, data)) {
			super.onActivityResult(requestCode, resultCode, data);
		}
	}

	/**
	 * Sets removeAds to true on the current user and saves in the background. On success the
	 * activity restarts, and on failure an alert asks the user to try again.
	 */
	private void updateRemoveAdsStatus() {
		ParseUser parseUser = ParseUser.getCurrentUser();
		parseUser.put("removeAds", true);
		parseUser.saveInBackground(new SaveCallback() {
			@Override
			public void done(ParseException arg0) {
				if (arg0 == null) {
					ClassDataManager.cancelDialog();
					finish();

					Intent intent = new Intent(mContext, HomeActivity.class);
					startActivity(intent);
				} else {
					ClassDataManager.ShowAlerMessage(mContext, "Error is Occured please, Click Again");
				}

			}
		});

	}

	/**
	 * Shows a toast naming the unlocked category when the key matches, and no toast otherwise. It
	 * then always calls categorySuccessPurchase with the same key.
	 */
	private void updateStatus(String KeyItem) {
		if (KeyItem.equalsIgnoreCase(ITEM_IBELIEVE)) {
			ClassDataManager.ShowToast(mContext, "Category I Believe is Ulocked");
		} else if (KeyItem.equalsIgnoreCase(ITEM_THANKYOU)) {
			ClassDataManager.ShowToast(mContext, "Category Thank You is Ulocked");
		} else if (KeyItem.equalsIgnoreCase(ITEM_SEXPERIMENTS)) {
			ClassDataManager.ShowToast(mContext, "Category Sexperiments is Ulocked");
		} else if (KeyItem.equalsIgnoreCase(ITEM_BDSM)) {
			ClassDataManager.ShowToast(mContext, "Category BDSM is Ulocked");
		} else if (KeyItem.equalsIgnoreCase(ITEM_QUOTES)) {
			ClassDataManager.ShowToast(mContext, "Category Quotes is Ulocked");
		} else if (KeyItem.equalsIgnoreCase(ITEM_FLIRTY)) {
			ClassDataManager.ShowToast(mContext, "Category Flirty is Ulocked");
		} else if (KeyItem.equalsIgnoreCase(ITEM_SORRY)) {
			ClassDataManager.ShowToast(mContext, "Category Sorry is Ulocked");
		} else if (KeyItem.equalsIgnoreCase(ITEM_SEXY)) {
			ClassDataManager.ShowToast(mContext, "Category Sexy is Ulocked");
		} else if (KeyItem.equalsIgnoreCase(ITEM_ROMANTIC)) {
			ClassDataManager.ShowToast(mContext, "Category Romantic is Ulocked");
		} else if (KeyItem.equalsIgnoreCase(ITEM_JUSTFORFUN)) {
			ClassDataManager.ShowToast(mContext, "Category Just for Fun is Ulocked");
		}
		categorySuccessPurchase(KeyItem);
	}

	/**
	 * Request codes run from 1003 to 1012 in the same order as the product keys, and a key that
	 * matches none returns 0. For example, "quotes" gives 1007.
	 */
	private int getKeyRequestCode(String KeyItem) {
		int KEYCode = 0;

		if (KeyItem.equalsIgnoreCase(ITEM_IBELIEVE)) {
			KEYCode = 1003;
		} else if (KeyItem.equalsIgnoreCase(ITEM_THANKYOU)) {
			KEYCode = 1004;
		} else if (KeyItem.equalsIgnoreCase(ITEM_SEXPERIMENTS)) {
			KEYCode = 1005;
		} else if (KeyItem.equalsIgnoreCase(ITEM_BDSM)) {
			KEYCode = 1006;
		} else if (KeyItem.equalsIgnoreCase(ITEM_QUOTES)) {
			KEYCode = 1007;
		} else if (KeyItem.equalsIgnoreCase(ITEM_FLIRTY)) {
			KEYCode = 1008;
		} else if (KeyItem.equalsIgnoreCase(ITEM_SORRY)) {
			KEYCode = 1009;
		} else if (KeyItem.equalsIgnoreCase(ITEM_SEXY)) {
			KEYCode = 1010;
		} else if (KeyItem.equalsIgnoreCase(ITEM_ROMANTIC)) {
			KEYCode = 1011;
		} else if (KeyItem.equalsIgnoreCase(ITEM_JUSTFORFUN)) {
			KEYCode = 1012;
		}
		return KEYCode;
	}

	/**
	 * Tokens follow the same numbering as the request codes: "quotes" gives "mypurchasetoken7".
	 */
	private String getKeyRequestToken(String KeyItem) {
		String KEYCode = "";

		if (KeyItem.equalsIgnoreCase(ITEM_IBELIEVE)) {
			KEYCode = "mypurchasetoken3";
		} else if (KeyItem.equalsIgnoreCase(ITEM_THANKYOU)) {
			KEYCode = "mypurchasetoken4";
		} else if (KeyItem.equalsIgnoreCase(ITEM_SEXPERIMENTS)) {
			KEYCode = "mypurchasetoken5";
		} else if (KeyItem.equalsIgnoreCase(ITEM_BDSM)) {
			KEYCode = "mypurchasetoken6";
		} else if (KeyItem.equalsIgnoreCase(ITEM_QUOTES)) {
			KEYCode = "mypurchasetoken7";
		} else if (KeyItem.equalsIgnoreCase(ITEM_FLIRTY)) {
			KEYCode = "mypurchasetoken8";
		} else if (KeyItem.equalsIgnoreCase(ITEM_SORRY)) {
			KEYCode = "mypurchasetoken9";
		} else if (KeyItem.equalsIgnoreCase(ITEM_SEXY)) {
			KEYCode = "mypurchasetoken10";
		} else if (KeyItem.equalsIgnoreCase(ITEM_ROMANTIC)) {
			KEYCode = "mypurchasetoken11";
		} else if (KeyItem.equalsIgnoreCase(ITEM_JUSTFORFUN)) {
			KEYCode = "mypurchasetoken12";
		}
		return KEYCode;
	}

	/**
	 * Returns the lowercase product key for a category key that matches ignoring case, for example
	 * "Quotes" gives "quotes", and an empty string if none match.
	 */
	private String getKeyItem(String KeyItem) {
		String KEYCode = "";

		if (KeyItem.equalsIgnoreCase(ITEM_IBELIEVE)) {
			KEYCode = "ibelieveinyou";
		} else if (KeyItem.equalsIgnoreCase(ITEM_THANKYOU)) {
			KEYCode = "thankyou";
		} else if (KeyItem.equalsIgnoreCase(ITEM_SEXPERIMENTS)) {
			KEYCode = "sexperiments";
		} else if (KeyItem.equalsIgnoreCase(ITEM_BDSM)) {
			KEYCode = "bdsm";
		} else if (KeyItem.equalsIgnoreCase(ITEM_QUOTES)) {
			KEYCode = "quotes";
		} else if (KeyItem.equalsIgnoreCase(ITEM_FLIRTY)) {
			KEYCode = "flirty";
		} else if (KeyItem.equalsIgnoreCase(ITEM_SORRY)) {
			KEYCode = "sorry";
		} else if (KeyItem.equalsIgnoreCase(ITEM_SEXY)) {
			KEYCode = "sexy";
		} else if (KeyItem.equalsIgnoreCase(ITEM_ROMANTIC)) {
			KEYCode = "romantic";
		} else if (KeyItem.equalsIgnoreCase(ITEM_JUSTFORFUN)) {
			KEYCode = "justforfun";
		}
		return KEYCode;
	}
}
