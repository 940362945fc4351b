package com.norbelor.mylifestyle;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Point;
import android.graphics.Rect;
import android.net.Uri;
import android.os.Bundle;
import android.text.Html;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.animation.DecelerateInterpolator;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;

import butterknife.ButterKnife;

import com.norbelor.mylifestyle.utils.Constants;
import com.squareup.picasso.Picasso;

import java.io.File;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Shows one product, taken from a JSON string in the "Result" extra. Tapping the image zooms it to
 * fill the container, and Read More opens the pdt_desp link.
 */
public class SingleProdDetails extends AppCompatActivity implements View.OnClickListener {

    /**
     * Both fields are set in setText. If parsing fails before they are read, they stay null.
     */
    String URL,ProdImage;
	private int mShortAnimationDurationEffect;

	private Animator mCurrentAnimatorEffect;
	// Screen component
	ImageView single_prodimage;
	TextView  single_prodname;
	TextView single_mrp;
	TextView single_prodcode;
	TextView single_contents;
	TextView single_description;
	TextView single_forwhom;
	TextView single_when;
	TextView text_condition;
	Button single_readmore;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.single_product_details);
		
		/* Injecting the views */
		ButterKnife.inject(this);

		final ActionBar actionBar = getSupportActionBar();
		actionBar.setDisplayShowHomeEnabled(true);
		actionBar.setIcon(R.drawable.logo);
		actionBar.setDisplayShowTitleEnabled(false);
		/* Grab the data from the intent that we receive */
		String Result = getIntent().getExtras().getString("Result");
		setText(Result);

		/*Adding event listener*/
		single_readmore.setOnClickListener(this);
		single_prodimage.setOnClickListener(this);
	}
	
	/**
	 * Activity initialize components
	 */
	private void setText(String Result) 
	{
		try{
			// The views are filled only after every key has been read, so one missing key leaves
			// all of them at their layout defaults.
			JSONObject jObject = new JSONObject(Result);
			String pdt_name=jObject.getString("pdt_name");
			String pdt_mrp=jObject.getString("pdt_mrp");
			ProdImage = jObject.getString("pdt_img");
			String pdt_code=jObject.getString("pdt_code");
			String Contents=jObject.getString("Contents");
			String Description =jObject.getString("SDescription");
			String ForWhom =jObject.getString("ForWhom");
			String WhenDes =jObject.getString("WhenDes");
			URL =jObject.getString("pdt_desp");
			single_prodname.setText(pdt_name);
            Picasso.with(this).load(ProdImage).placeholder(R.drawable.ic_loading).error(R.drawable.noimage).into(single_prodimage);
			// pdt_mrp must parse as a double and is rounded to whole rupees. For example, "249.5"
			// gives 250 and "249.4" gives 249.
			single_mrp.setText(Html.fromHtml("<b>MRP</b>  :Rs."+Math.round(Double.parseDouble(pdt_mrp))));
			// Server text is inserted into HTML, so any markup it contains is rendered rather than
			// shown literally.
			single_prodcode.setText(Html.fromHtml("<b>Product Code</b>  :"+pdt_code));
			single_contents.setText(Html.fromHtml("<b>Contents</b>  :"+Contents));
			single_description.setText(Html.fromHtml("<b>Description</b>  :"+Description));
			single_forwhom.setText(Html.fromHtml("<b>For Whom</b>  :"+ForWhom));
			single_when.setText(Html.fromHtml("<b>When</b>  :"+WhenDes));
			text_condition.setText(Html.fromHtml("Please go through further details by clicking "+"<b><font color='#6f357d'>Read More</font></b> "+" Link and get completeawareness of the product"));

		} catch (JSONException e) {

			e.printStackTrace();
		}
	}
	@Override
	public void onClick(View v) 
	{
		switch (v.getId())
		{
			case R.id.single_prodimage:
				zoomImageFromThumb(single_prodimage,ProdImage);
				break;
			case R.id.single_readmore:
				// URL stays null when the product lacked a key; there is no link to open then.
				if (URL == null) {
					break;
				}
			    // Empties this app's cache directory on every Read More tap, before the browser is
			    // launched.
			    deleteCache(this);
				Intent i = new Intent(Intent.ACTION_VIEW);
				i.setData(Uri.parse(URL));
				startActivity(i);

				break;
		}
	}
	
	/**
	 * Clears the application's cache directory.
	 */
	public static void deleteCache(Context context) {
		try {
			File dir = context.getCacheDir();
			deleteDir(dir);
		} catch (Exception e) { e.printStackTrace();}
	}

	/**
	 * Deletes depth-first, so children are removed before their directory. Deletion stops at the
	 * first entry that cannot be deleted and returns false, which leaves the remaining entries in
	 * place. Returns false for null or a path that does not exist. For a directory, the directory
	 * itself is removed too.
	 */
	public static boolean deleteDir(File dir) {
		if (dir != null && dir.isDirectory()) {
			String[] children = dir.list();
			for (int i = 0; i < children.length; i++) {
				boolean success = deleteDir(new File(dir, children[i]));
				if (!success) {
					return false;
				}
			}
			return dir.delete();
		} else if(dir!= null && dir.isFile()) {
			return dir.delete();
		} else {
			return false;
		}
	}
	/**
	 * Animates a full-size copy of the image from the thumbnail's place to the container's bounds.
	 * A tap on the copy reverses the animation.
	 */
	private void zoomImageFromThumb(final ImageView img, String URL) {
		// If there's an animation in progress, cancel it
		// immediately and proceed with this one.
		if (mCurrentAnimatorEffect !=null)
			mCurrentAnimatorEffect.cancel();

		// Load the high-resolution "zoomed-in" image.
		final ImageView expandedImageView = (ImageView)
				findViewById(R.id.expanded_image);
		Picasso.with(getApplicationContext()).load(URL).placeholder(R.drawable.ic_loading).error(R.drawable.ic_loading).into(expandedImageView);

		// Calculate the starting and ending bounds for the zoomed-in image.
		// This step involves lots of math. Yay, math.
		final Rect startBounds   = new Rect();
		final Rect endBounds     = new Rect();
		final Point globalOffset = new Point();

		// The start bounds are the global visible rectangle of the thumbnail,
		// and the final bounds are the global visible rectangle of the container
		// view. Also set the container view's offset as the origin
		// for the bounds, since that's the origin for the positioning
		// animation properties (X, Y).
		img.getGlobalVisibleRect(startBounds);

		findViewById(R.id.container).
				getGlobalVisibleRect(endBounds, globalOffset);
		// View.X and View.Y are relative to the parent, so both rectangles are moved into the
		// container's coordinates.
		startBounds.offset(-globalOffset.x, -globalOffset.y);
		endBounds.offset(-globalOffset.x, -globalOffset.y);

		// Adjust the start bounds to be the same aspect ratio as the final
		// bounds using the "center crop" technique. This prevents
		// undesirable stretching during the animation. Also calculate
		// the start scaling factor (the end scaling factor is always 1.0).
		float startScaleFinal;
		// Worked example: a 100x100 thumbnail with a 400x800 container. The end ratio 0.5 is not
		// greater than 1, so the else branch runs. The scale is 100/400 = 0.25, the start height
		// is 0.25*800 = 200, and the delta is 50. The start bounds become 100x200, the same shape
		// as the container.
		if ((float) endBounds.width() / endBounds.height()
				> (float) startBounds.width() / startBounds.height()) {
			// Extend start bounds horizontally.
			startScaleFinal = (float) startBounds.height() / endBounds.height();
			final float startWidth = startScaleFinal * endBounds.width();
			final float deltaWidth = (startWidth - startBounds.width()) / 2;
			startBounds.left -= deltaWidth;
			startBounds.right += deltaWidth;
		} else
		{
			// Extend start bounds vertically.
			startScaleFinal = (float) startBounds.width() / endBounds.width();
			final float startHeight = startScaleFinal * endBounds.height();
			final float deltaHeight = (startHeight - startBounds.height()) / 2;
			startBounds.top -= deltaHeight;
			startBounds.bottom += deltaHeight;
		}

		// Hide the thumbnail and show the zoomed-in view. When the animation
		// begins, it will position the zoomed-in view in the place of the
		// thumbnail.
		img.setAlpha(0f);
		expandedImageView.setVisibility(View.VISIBLE);

		// Set the pivot point for SCALE_X and SCALE_Y transformations
		// to the top-left corner of the zoomed-in view (the default
		// is the center of the view).
		expandedImageView.setPivotX(0f);
		expandedImageView.setPivotY(0f);

		// Construct and run the parallel animation of the four translation and
		// scale properties (X,Y,SCALE_X and SCALE_Y).
		AnimatorSet set = new AnimatorSet();
		set
				.play(ObjectAnimator.ofFloat(expandedImageView, View.X,startBounds.left, endBounds.left))
				.with(ObjectAnimator.ofFloat(expandedImageView, View.Y,startBounds.top, endBounds.top))
				.with(ObjectAnimator.ofFloat(expandedImageView, View.SCALE_X, startScaleFinal, 1f))
				.with(ObjectAnimator.ofFloat(expandedImageView, View.SCALE_Y, startScaleFinal, 1f));
		set.setDuration(mShortAnimationDurationEffect);
		set.setInterpolator(new DecelerateInterpolator());
		set.addListener(new AnimatorListenerAdapter() {
			@Override
			public void onAnimationEnd(Animator animation) {
				mCurrentAnimatorEffect= null;
			}
			@Override
			public void onAnimationCancel(Animator animation) {
				mCurrentAnimatorEffect = null;
			}
		});
		set.start();
		// Kept so that a new zoom or the shrink tap can cancel this animation. Both listener
		// callbacks clear it.
		mCurrentAnimatorEffect = set;

		// Upon clicking the zoomed-in image, it should zoom back down
		// to the original bounds and show the thumbnail instead of
		// the expanded image.
		final float startScaleFinal1 = startScaleFinal;
		expandedImageView.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) 
			{
				if (mCurrentAnimatorEffect != null)
					mCurrentAnimatorEffect.cancel();

				// Animate the four positioning/sizing properties in parallel,
				// back to their original values.
				AnimatorSet set2= new AnimatorSet();
				// Single-value ofFloat animates from the current value, so a shrink that
				// interrupts a zoom starts from wherever the zoom stopped.
				set2.play(ObjectAnimator
						.ofFloat(expandedImageView, View.X, startBounds.left))
						.with(ObjectAnimator
								.ofFloat(expandedImageView, View.Y,startBounds.top))
						.with(ObjectAnimator
								.ofFloat(expandedImageView,View.SCALE_X, startScaleFinal1))
						.with(ObjectAnimator
								.ofFloat(expandedImageView,View.SCALE_Y, startScaleFinal1));
				set2.setDuration(mShortAnimationDurationEffect);
				set2.setInterpolator(new DecelerateInterpolator());
				set2.addListener(new AnimatorListenerAdapter() {
					@Override
					public void onAnimationEnd(Animator animation) {
						// The thumbnail is restored on both end and cancel, so an interrupted
						// shrink never leaves it invisible.
						img.setAlpha(1f);
						expandedImageView.setVisibility(View.GONE);
						mCurrentAnimatorEffect = null;
					}

					@Override
					public void onAnimationCancel(Animator animation) 
					{
						img.setAlpha(1f);
						expandedImageView.setVisibility(View.GONE);
						mCurrentAnimatorEffect= null;
					}
				});
				set2.start();
				mCurrentAnimatorEffect = set2;
			}
		});
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		getMenuInflater().inflate(R.menu.home_menu_int, menu);
		return super.onCreateOptionsMenu(menu);
	}
	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		/** Any menu item sends the home broadcast. */
		Intent i = new Intent();
		i.setAction(Constants.ACTION_HOME);
		sendBroadcast(i);
		return super.onOptionsItemSelected(item);
	}
	/** When the application returns back */
	@Override
	protected void onResume() {
		super.onResume();
		// Registered on each resume and released only in onDestroy.
		registerReceiver(myReceiver,new IntentFilter(Constants.ACTION_HOME));
	}
	@Override
	protected void onDestroy() {
		super.onDestroy();
		unregisterReceiver(myReceiver);
	}
	/** Terminate the Activity once the Broadcast being called */
	public BroadcastReceiver myReceiver =new BroadcastReceiver()
	{
		@Override
		public void onReceive(Context context, Intent intent) {
			// Closes this screen whenever ACTION_HOME is broadcast.
			finish();

		}

	};
}
