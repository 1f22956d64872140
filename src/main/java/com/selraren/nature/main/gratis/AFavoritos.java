/*
 * Shows saved favorites on two pages, with a ViewPager kept in step with action bar tabs both
 * ways: swiping selects the matching tab, and selecting a tab moves the pager. Each page is a
 * FListadoFavorito built from its position. The trash menu item asks for confirmation, then
 * deletes favorites for the current page through FavoritoQuery and resets the pager. onResume
 * resets it the same way. Tabs are added in initView before initActionBar switches the bar to tab
 * navigation.
 */
package com.selraren.nature.main.gratis;

import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.Typeface;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.view.ViewPager;
import android.widget.TextView;

import com.actionbarsherlock.app.ActionBar;
import com.actionbarsherlock.app.SherlockFragmentActivity;
import com.actionbarsherlock.view.Menu;
import com.actionbarsherlock.view.MenuItem;
import com.selraren.nature.fragmentos.FListadoFavorito;
import com.selraren.nature.interfaces.InitActivity;
import com.selraren.nature.querys.FavoritoQuery;
import com.selraren.nature.utilidades.Dialogs;
import com.google.ads.AdRequest;
import com.google.ads.AdView;

import java.util.Locale;

/**
 * Clase de interfaz grafica para mostrar los Favoritos Guardados
 * 
 */
public class AFavoritos extends SherlockFragmentActivity implements
		InitActivity, ActionBar.TabListener {

	private PageAdapter adapter;
	private ViewPager pager;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.main_principal);

        AdView adView = (AdView)this.findViewById(R.id.adView);
        AdRequest adRequest = new AdRequest();
        adView.loadAd(adRequest);

		initView();
		initActionBar();

	}

	@Override
	public void initView() {

		adapter = new PageAdapter(getSupportFragmentManager());
		pager = (ViewPager) findViewById(R.id.pager);
		pager.setAdapter(adapter);
		pager.setOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
			@Override
			public void onPageSelected(int position) {
				// Keeps the tab matching the swiped page. The resulting onTabSelected moves the
				// pager to the page it is already on.
				getSupportActionBar().setSelectedNavigationItem(position);
			}
		});
		// Adds one tab per page, so tab index equals page index, which onTabSelected relies on.
		// getCount is 2, so tab 0 gets the molestia title and tab 1 the planta title.
		for (int i = 0; i < adapter.getCount(); i++) {
			getSupportActionBar().addTab(
					getSupportActionBar().newTab()
							.setText(adapter.getPageTitle(i))
							.setTabListener(this));
		}
	}

	@Override
	public void initActionBar() {
		getSupportActionBar().setTitle(R.string.app_name);
		getSupportActionBar().setIcon(R.drawable.ic_launcher);
		getSupportActionBar().setDisplayHomeAsUpEnabled(true);
		getSupportActionBar()
				.setDisplayShowCustomEnabled(true);
		getSupportActionBar()
				.setNavigationMode(ActionBar.NAVIGATION_MODE_TABS);
		
		establecerTitulo();
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		MenuItem vaciar;
		vaciar = menu.add("Vaciar");
		vaciar.setIcon(R.drawable.ic_action_trash);

		vaciar.setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS);
		vaciar.setOnMenuItemClickListener(new MenuItem.OnMenuItemClickListener() {

			@Override
			public boolean onMenuItemClick(MenuItem item) {
				// The page index is passed through borrarFavoritos to Dialogs.openDialog and
				// dropFavoritos. It is the same index that picks the page's fragment and title.
				int posicion = pager.getCurrentItem();
				borrarFavoritos(posicion);
				// Returning false leaves the item unconsumed, so it also reaches
				// onOptionsItemSelected, which does not match it and returns false.
				return false;
			}
		});
		return super.onCreateOptionsMenu(menu);
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		boolean flag = false;

		switch (item.getItemId()) {
		case android.R.id.home:
			// Up starts APrincipal as a new activity and reports the item handled. Every other
			// item returns false.
			Intent intent = new Intent(this, APrincipal.class);
			startActivity(intent);
			flag = true;
			break;
		}
		return flag;
	}
	
	public void establecerTitulo(){
		try {
			int sdk_version = Build.VERSION.SDK_INT;
			int titleBar;
			TextView tv;
			Typeface font = Typeface.createFromAsset(this.getAssets(),
					"fonts/SF_Cartoonist_Hand.ttf");

			// From Honeycomb on, the native action bar title is found through its system resource
			// id. Older versions use ActionBarSherlock's own title id.
			if (sdk_version >= Build.VERSION_CODES.HONEYCOMB) {
				titleBar = Resources.getSystem().getIdentifier("action_bar_title",
						"id", "android");
			} else {
				titleBar = R.id.abs__action_bar_title;
			}
			tv = (TextView) this.getWindow().findViewById(titleBar);
			tv.setTypeface(font);
		} catch (Exception e) {
			System.out.println(e);
		}
	}

	private class PageAdapter extends FragmentPagerAdapter {

		public PageAdapter(FragmentManager fm) {
			super(fm);
		}

		@Override
		public Fragment getItem(int position) {
			return FListadoFavorito.newInstance(position);
		}

		@Override
		public int getCount() {
			// Fixed at two pages. getPageTitle handles positions 0 and 1 and returns null for any
			// other position.
			return 2;
		}

		@Override
		public CharSequence getPageTitle(int position) {
			Locale l = Locale.getDefault();
			String nombre = null;
			switch (position) {
			case 0:
				// Uppercased with the device's default locale, so letter case follows local rules.
				nombre = getString(R.string.titulo_molestia).toUpperCase(l);
				break;

			case 1:
				nombre = getString(R.string.titulo_planta).toUpperCase(l);
				break;

			}
			return nombre;

		}

	}

	@Override
	public void onTabSelected(ActionBar.Tab tab, FragmentTransaction ft) {
		pager.setCurrentItem(tab.getPosition());

	}

	@Override
	public void onTabUnselected(ActionBar.Tab tab, FragmentTransaction ft) {

	}

	@Override
	public void onTabReselected(ActionBar.Tab tab, FragmentTransaction ft) {
		// Reselecting a tab also moves the pager, in case it drifted from the tab.
		pager.setCurrentItem(tab.getPosition());

	}

	private void borrarFavoritos(final int posicion) {
		Dialogs.openDialog(this, posicion)
				.setNegativeButton(android.R.string.cancel, null)
				.setPositiveButton(android.R.string.ok,
						new DialogInterface.OnClickListener() {

							@Override
							public void onClick(DialogInterface dialog,
									int which) {

								FavoritoQuery fq = new FavoritoQuery(
										AFavoritos.this);
								fq.open();
								// The pager is reset only when the drop reports success. The
								// database is closed in both branches.
								if (fq.dropFavoritos(posicion)) {
									fq.close();

									// Clearing the views and setting the same adapter again makes
									// the pager set up its pages anew. Setting the adapter returns
									// it to the first page, so the selected tab's position is
									// restored afterward.
									pager.removeAllViews();
									pager.setAdapter(adapter);
									pager.setCurrentItem(getSupportActionBar().getSelectedTab().getPosition());

								} else
									fq.close();
							}
						}).show();
	}

	@Override
	protected void onResume() {
		super.onResume();
		// Runs after onCreate and on every return to this screen, resetting the pager as after a
		// delete so the lists reflect changes made elsewhere.
		pager.removeAllViews();
		pager.setAdapter(adapter);
		pager.setCurrentItem(getSupportActionBar().getSelectedTab().getPosition());
	}
}
