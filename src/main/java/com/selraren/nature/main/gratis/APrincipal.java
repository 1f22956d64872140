/*
 * Main screen: a two-page ViewPager with the full molestia and planta lists, kept in step with two
 * Action Bar tabs, plus a menu action that opens AFavoritos. onCreate sets the layout, then
 * initView builds the pager and the tabs, then initActionBar sets the title, the icon and tab
 * navigation. Swiping to a page selects the tab with the same index, and selecting a tab moves the
 * pager, so the tab order must match the page order.
 */
package com.selraren.nature.main.gratis;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.view.ViewPager;

import com.actionbarsherlock.app.ActionBar;
import com.actionbarsherlock.app.SherlockFragmentActivity;
import com.actionbarsherlock.view.Menu;
import com.actionbarsherlock.view.MenuItem;
import com.selraren.nature.fragmentos.FListadoFavorito;
import com.selraren.nature.interfaces.InitActivity;

import java.util.Locale;

/**
 * Pantalla principal: todas las molestias y plantas de la base de datos local, una pestaña cada
 * una. Desde aqui se abre el contenido de cada una y los Favoritos.
 */
public class APrincipal extends SherlockFragmentActivity implements InitActivity,
		ActionBar.TabListener {

	private ViewPager pager;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.main_principal);
		initView();
		initActionBar();
	}

	@Override
	public void initView() {
		pager = (ViewPager) findViewById(R.id.pager);
		pager.setAdapter(new FragmentPagerAdapter(getSupportFragmentManager()) {

			@Override
			public Fragment getItem(int position) {
				// false lists every row of the table, not only favourites; position 0 is molestias
				// and 1 is plantas, matching FavoritoQuery's tables.
				return FListadoFavorito.newInstance(position, false);
			}

			@Override
			public int getCount() {
				// Must equal the number of tabs added below and the length of the table arrays in
				// FavoritoQuery and FListadoFavorito.
				return 2;
			}
		});
		pager.setOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
			@Override
			public void onPageSelected(int position) {
				// Keeps the tab in step after a swipe; the tab listener in turn moves the pager to
				// the same index.
				getSupportActionBar().setSelectedNavigationItem(position);
			}
		});
		// una pestaña por pagina, en el mismo orden
		Locale l = Locale.getDefault();
		// Adds tab 0 and then tab 1, so each tab's position equals its page index; the titles are
		// upper-cased with the default locale.
		for (int titulo : new int[] { R.string.titulo_molestia, R.string.titulo_planta })
			getSupportActionBar().addTab(getSupportActionBar().newTab()
					.setText(getString(titulo).toUpperCase(l)).setTabListener(this));
	}

	@Override
	public void initActionBar() {
		getSupportActionBar().setTitle(R.string.app_name);
		getSupportActionBar().setIcon(R.drawable.ic_launcher);
		getSupportActionBar().setNavigationMode(ActionBar.NAVIGATION_MODE_TABS);
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		MenuItem favoritos = menu.add("Favoritos");
		favoritos.setIcon(R.drawable.ic_rating_important);
		favoritos.setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS);
		favoritos.setOnMenuItemClickListener(new MenuItem.OnMenuItemClickListener() {
			@Override
			public boolean onMenuItemClick(MenuItem item) {
				// Returning true marks the click as handled.
				startActivity(new Intent(APrincipal.this, AFavoritos.class));
				return true;
			}
		});
		return super.onCreateOptionsMenu(menu);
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
	}
}
