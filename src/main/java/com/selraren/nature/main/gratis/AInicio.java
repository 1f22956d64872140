package com.selraren.nature.main.gratis;

import android.content.Intent;
import android.content.res.Resources;
import android.graphics.Typeface;
import android.os.Build;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.actionbarsherlock.app.SherlockActivity;
import com.selraren.nature.datasource.GetDatos;
import com.selraren.nature.interfaces.InitActivity;
import com.selraren.nature.querys.MolestiaQuery;
import com.selraren.nature.querys.PlantaQuery;
import com.selraren.nature.querys.TratamientoQuery;
import com.selraren.nature.utilidades.Conexion;
import com.selraren.nature.utilidades.Fonts;
import com.devspark.appmsg.AppMsg;
import com.google.ads.AdRequest;
import com.google.ads.AdView;

/**
 * Esta clase es para mostrar una primera imagen antes de entrar al sistema
 * 
 */
public class AInicio extends SherlockActivity implements View.OnClickListener,
		InitActivity {

	private Button btnEntrar;
	private MolestiaQuery mq;
	private PlantaQuery pq;
	private TratamientoQuery tq;

	@Override
	protected void onCreate(Bundle savedInstanceState) {

		// Runs before super.onCreate, so nothing here may depend on the window, the action bar or
		// the content view.
		initActionBar();
		super.onCreate(savedInstanceState);

		overridePendingTransition(R.anim.slide_up_left, R.anim.slide_up_right);

		setContentView(R.layout.main_inicio);
		
		AdView adView = (AdView)this.findViewById(R.id.adView);
        AdRequest adRequest = new AdRequest();
        adView.loadAd(adRequest);


		initView();
		// Must follow setContentView so that the title view exists.
		establecerTitulo();

	}

	@Override
	public void onClick(View v) {
		if (v.equals(btnEntrar)) {
			// The three queries are opened before their row counts are read.
			openDatabases();

			// Validando que hayan datos en la bd local
			if ((mq.verificarDatosMolestia() == 0 || pq
					.verificarDatosPlantas() == 0)
					|| tq.verificarDatosTratamiento() == 0) {
				// GetDatos abre sus propias tablas
				closeDatabases();

				// Verificando que exista una conexión a internet
				if (Conexion.getInternetState(AInicio.this)) {
					// si hay conexion va para clase que obtiene datos y
					// almacena en bd local
					GetDatos datos = new GetDatos(AInicio.this);
					// Runs asynchronously and is reached until all three tables have rows, so a
					// later tap loads what a failed first use left empty.
					datos.execute();

				} else {
					// sino mostrara un mensaje indicado que se necesita de
					// conexión a internet, pues es primera vez que se usa la
					// aplicación
					AppMsg.makeText(AInicio.this,
							"Se Necesita Conneci\u00f3n a Internet",
							AppMsg.STYLE_ALERT).setLayoutGravity(Gravity.TOP)
							.show();

				}

			} else {
				// Local data is present, so the main screen opens and the queries are closed,
				// since nothing else here uses them.
				Intent intent = new Intent(this, APrincipal.class);
				startActivity(intent);
				closeDatabases();

			}
		}

	}

	@Override
	public void initView() {
		btnEntrar = (Button) findViewById(R.id.btnEntrar);
		btnEntrar.setOnClickListener(this);
		Fonts.setFont(btnEntrar, this.getApplicationContext());

	}

	public void establecerTitulo(){
		try {
			int sdk_version = Build.VERSION.SDK_INT;
			int titleBar;
			TextView tv;
			Typeface font = Typeface.createFromAsset(this.getAssets(),
					"fonts/SF_Cartoonist_Hand.ttf");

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

	@Override
	public void initActionBar() {

	}

	/**
	 * Each call builds new query objects, replacing the ones from an earlier click.
	 */
	private void openDatabases() {
		mq = new MolestiaQuery(AInicio.this);
		pq = new PlantaQuery(AInicio.this);
		tq = new TratamientoQuery(AInicio.this);

		// Abriendo Conexion a la bd local
		mq.open();
		pq.open();
		tq.open();

	}

	/**
	 * Only valid after openDatabases has set mq, pq and tq.
	 */
	private void closeDatabases() {
		mq.close();
		pq.close();
		tq.close();

	}

}
