package com.selraren.nature.datasource;

import android.app.Activity;
import android.content.Intent;
import android.os.AsyncTask;
import android.util.Log;

import com.selraren.nature.beans.MolestiaDTO;
import com.selraren.nature.beans.PlantaDTO;
import com.selraren.nature.beans.TratamientoDTO;
import com.selraren.nature.main.gratis.APrincipal;
import com.selraren.nature.main.gratis.R;
import com.selraren.nature.querys.MolestiaQuery;
import com.selraren.nature.querys.PlantaQuery;
import com.selraren.nature.querys.TratamientoQuery;
import com.selraren.nature.utilidades.JSONParser;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.holoeverywhere.app.ProgressDialog;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * AsyncTask that fills the local molestia, planta and tratamiento tables from three web services
 * and then opens APrincipal. A non-cancelable dialog covers the screen while it runs.
 */
public class GetDatos extends AsyncTask<String, String, String> {
	// parser de las respuestas JSON
	private JSONParser jsonParser = new JSONParser();

	// servidor de los web services; la propiedad nature.servidor lo cambia
	private final String servidor = System.getProperty("nature.servidor", "http://203.0.113.10");
	// URL para coger las molestias
	private final String URL_GET_MOLESTIAS = servidor + "/nature/web_services/listas/get_allmolestias.php";
	// URL para coger las plantas
	private final String URL_GET_PLANTAS = servidor + "/nature/web_services/listas/get_allplantas.php";
	// URL para coger los tratamientos
	private final String URL_GET_TRATAMIENTOS = servidor + "/nature/web_services/listas/get_alltratamientos.php";

	// Nombres de los Tag JSON
	private static final String TAG_SUCCESS = "success";
	// nombre de la Lista de molestas como un array
	private static final String TAG_MOLESTIAS = "molestias";
	// nombre de la Lista de plantas como un array
	private static final String TAG_PLANTAS = "plantas";
	// nombre de la Lista de tratamientos como un array
	private static final String TAG_TRATAMIENTOS = "tratamientos";

	// molestia JSONArray
	private JSONArray molestias = null;
	// plantas JSONArray
	private JSONArray plantas = null;
	// tratamientos JSONArray
	private JSONArray tratamientos = null;

	// dialogo de forzoso por el inicio se usa paraque no deje interactuar el
	// usuario
	private ProgressDialog pdDialog;

	// un nombre unico para cada elemento de la tabla en la BD
	private static final String TAG_NOMBRE_MOLESTIA = "nombre";
	// una descripcion de la molestia
	private static final String TAG_DESCRIPCION_MOLESTIA = "descripcion";
	// los sintomas que produce la molestia
	private static final String TAG_SINTOMA_MOLESTIA = "sintoma";
	// las causas que producen la molestia
	private static final String TAG_CAUSA_MOLESTIA = "causa";
	// dieta para la molestia
	private static final String TAG_DIETA_MOLESTIA = "dieta";

	// un nombre unico para cada elemento de la tabla en la BD
	private static final String TAG_NOMBRE_PLANTA = "nombre";
	// una descripcion de la planta
	private static final String TAG_DESCRIPCION_PLANTA = "descripcion";
	// las planta tiene alguna propiedad
	private static final String TAG_PROPIEDAD_PLANTA = "propiedad";
	// al tomar la planta tiene cierto beneficio
	private static final String TAG_BENEFICIO_PLANTA = "beneficio";
	// modo de usar la planta
	private static final String TAG_USO_PLANTA = "uso";
	// ventaja sobra otras plantas
	private static final String TAG_VENTAJA_PLANTA = "ventaja";
	// cierto efecto que produce la planta
	private static final String TAG_EFECTO_PLANTA = "efecto";
	// contraindicacion de la planta
	private static final String TAG_CONTRAINDICACION_PLANTA = "contraindicacion";

	// NOMBRE DE TRATAMIENTO
	private static final String TAG_NOMBRE_TRATAMIENTO = "nombre";
	// DESCRIPCION DE TRATAMIENTO
	private static final String TAG_DESCRIPCION_TRATAMIENTO = "descripcion";
	// CONTENIDO DE TRATAMIENTO
	private static final String TAG_CONTENIDO_TRATAMIENTO = "contenido";

	// objetos para el consumo de cada tabla
	private MolestiaQuery mq;
	private PlantaQuery pq;
	private TratamientoQuery tq;
	private Activity activity;

	/**
	 * The activity is kept as the context for the three query objects, the progress dialog and the
	 * Intent that starts APrincipal.
	 */
	public GetDatos(Activity activity) {
		// pasamos le context alas clases
		this.activity = activity;
		// objeto de consumo de molestia
		mq = new MolestiaQuery(activity);
		// objeto de consumo de planta
		pq = new PlantaQuery(activity);
		// objeto de consumo de tratamiento
		tq = new TratamientoQuery(activity);
	}

	@Override
	protected String doInBackground(String... args) {
		// The same empty parameter list is sent with all three GET requests.
		List<NameValuePair> params = new ArrayList<NameValuePair>();
		// obtenemos el JSON de todas las molestias
		JSONObject jsonObjectMolestias = jsonParser.makeHttpRequest(
				URL_GET_MOLESTIAS, "GET", params);
		// obtenemos el JSON de todas las plantas
		JSONObject jsonObjectPlantas = jsonParser.makeHttpRequest(
				URL_GET_PLANTAS, "GET", params);
		// obtenemos el JSON de todos los tratamientos
		JSONObject jsonObjectTratamientos = jsonParser.makeHttpRequest(
				URL_GET_TRATAMIENTOS, "GET", params);
		Log.i("Todos las Molestias : ", jsonObjectMolestias.toString());
		Log.i("Todos las Plantas : ", jsonObjectPlantas.toString());
		Log.i("Todos los Tratamientos : ", jsonObjectTratamientos.toString());
		// Any exception from the loaders is printed and swallowed. APrincipal is then not started,
		// and onPostExecute still dismisses the dialog.
		try {
			// obtenemos los estado de todos los JSON
			int successMolestias = jsonObjectMolestias.getInt(TAG_SUCCESS);
			int successPlantas = jsonObjectPlantas.getInt(TAG_SUCCESS);
			// The three loaders run in this order, and the && stops at the first one that returns
			// 0. A table that already has data counts as loaded, so a later run loads the tables
			// that an earlier one left empty. APrincipal starts when every table is loaded.
			int succesTratamientos = jsonObjectTratamientos.getInt(TAG_SUCCESS);

			// comprovamos que los tres avenido correctamente sin excepcion alguna
			if (JSONmolestias(successMolestias, jsonObjectMolestias) == 1
					&& JSONplantas(successPlantas, jsonObjectPlantas) == 1
					&& JSONTratamientos(succesTratamientos,
							jsonObjectTratamientos) == 1) {
				// si se cargo todo corectamente abre la actividad principal
				activity.startActivity(new Intent(activity, APrincipal.class));
			}

		} catch (Exception e) {
			e.printStackTrace();
		}
		// se cierran las tablas tambien cuando un cargador devuelve 0 o falla
		mq.close();
		pq.close();
		tq.close();
		// The result is not used; onPostExecute ignores its argument.
		return null;
	}

	/* ALGORITMO PARA LA DESPUES DE LA CARGA DE LOS DATOS EN LA APLICACION */
	@Override
	protected void onPostExecute(String resultado) {
		// al acabar de coger los datos cierra el dialogo de inicio
		pdDialog.dismiss();
	}

	/* ALGORITMO PARA LA ANTES DE LA CARGA DE LOS DATOS EN LA APLICACION */
	@Override
	protected void onPreExecute() {
		// This runs before doInBackground, so pdDialog exists by the time onPostExecute dismisses
		// it.
		super.onPreExecute();
		// agrega un dialogo al inicio de la aplicacion
		pdDialog = new ProgressDialog(activity);
		// mensaje de dialogo
		pdDialog.setMessage(activity
				.getString(R.string.mensaje_dialogo_inicio));
		pdDialog.setIndeterminate(false);
		// The back key cannot dismiss the dialog, so the user waits until loading ends.
		pdDialog.setCancelable(false);
		pdDialog.show();
	}

	/**
	 * Returns 1 when the molestia table already has data. When it is empty and success is 1,
	 * every array element is inserted, the table is closed and it returns 1. Otherwise it returns
	 * 0 and inserts nothing. A missing array or field makes getString or getJSONArray throw
	 * JSONException, which ends the run in doInBackground.
	 */
	private int JSONmolestias(int success, JSONObject jsonObjectMolestias)
			throws JSONException {
		mq.open();
		// si la base de datos no tiene datos, se procede a coger las datos de
		// molestias
		if (mq.verificarDatosMolestia() == 0) {
			// y si la lista de molestias tiene resultados
			if (success == 1) {
				// obtenemos la lista de molestias JSON para preparar la tabla
				molestias = jsonObjectMolestias.getJSONArray(TAG_MOLESTIAS);
				// Each element is paired with i + 1 in setFavoritosMolestia, so array order
				// decides the number: the first molestia gets 1, the third gets 3.
				for (int i = 0; i < molestias.length(); i++) {
					JSONObject m = molestias.getJSONObject(i);
					// nombre unico de las molestias
					MolestiaDTO molestiaDTO = new MolestiaDTO();
					molestiaDTO.setNombreMolestia(m.getString(TAG_NOMBRE_MOLESTIA));
					// descripcion de la molestia
					molestiaDTO.setDescripcionMolestia(m.getString(TAG_DESCRIPCION_MOLESTIA));
					// los sintomas de la molestia
					molestiaDTO.setSintomaMolestia(m.getString(TAG_SINTOMA_MOLESTIA));
					// las causas de la molestia
					molestiaDTO.setCausaMolestia(m.getString(TAG_CAUSA_MOLESTIA));
					// las dieta de la molestia
					molestiaDTO.setDietaMolestia(m.getString(TAG_DIETA_MOLESTIA));
					// se agrega los datos en la base de datos
					mq.addMolestias(molestiaDTO);
					// se actualis si es favorito
					mq.setFavoritosMolestia(i + 1, molestiaDTO.getNombreMolestia());
				}
				// se cierra la base de datos
				mq.close();
				// This is also reached when the array is empty, so an empty list counts as loaded.
				return 1;
			} else
				// si no hay datos disponibles
				return 0;
		} else
			// si la base de datos ya tiene datos, ya esta cargada
			return 1;
	}

	/**
	 * Same rules as JSONmolestias, for the planta table: returns 1 when the table already has
	 * data or when it is empty and success is 1, and 0 otherwise.
	 */
	private int JSONplantas(int success, JSONObject jsonObjectPlantas)
			throws JSONException {
		pq.open();
		// si la base de datos no tiene datos, se procede a coger las datos de
		// plantas
		if (pq.verificarDatosPlantas() == 0) {
			// y si la lista de plantas tiene resultados
			if (success == 1) {
				// obtenemos la lista de plantas JSON para preparar la tabla
				plantas = jsonObjectPlantas.getJSONArray(TAG_PLANTAS);
				// Plantas are numbered from their array position in setFavoritosPlanta, so the
				// first planta gets 1 and the fifth gets 5.
				for (int i = 0; i < plantas.length(); i++) {
					JSONObject m = plantas.getJSONObject(i);
					// nombre unico de la planta
					PlantaDTO plantaDTO = new PlantaDTO();
					plantaDTO.setNombrePlanta(m.getString(TAG_NOMBRE_PLANTA));
					// descripcion de la planta
					plantaDTO.setDescripcionPlanta(m
							.getString(TAG_DESCRIPCION_PLANTA));
					// propiedad de la planta
					plantaDTO.setPropiedadPlanta(m
							.getString(TAG_PROPIEDAD_PLANTA));
					// planta genera beneficios
					plantaDTO.setBeneficioPlanta(m
							.getString(TAG_BENEFICIO_PLANTA));
					// se indica en esta variable el uso de la planta
					plantaDTO.setUsoPlanta(m.getString(TAG_USO_PLANTA));
					// ventaja al tomar esta planta
					plantaDTO.setVentajaPlanta(m.getString(TAG_VENTAJA_PLANTA));
					// efecto que genera la planta
					plantaDTO.setEfectoPlanta(m.getString(TAG_EFECTO_PLANTA));
					// contraindicacion de la planta
					plantaDTO.setContraindicacionPlanta(m
							.getString(TAG_CONTRAINDICACION_PLANTA));
					// se agrega los datos en la base de datos
					pq.addPlantas(plantaDTO);
					// se actualis si es favorito
					pq.setFavoritosPlanta(i + 1, plantaDTO.getNombrePlanta());
				}
				// se cierra la base de datos
				pq.close();
				// An empty plantas array also returns 1.
				return 1;
			} else
				// si no hay datos disponibles
				return 0;
		} else
			// si la base de datos ya tiene datos, ya esta cargada
			return 1;
	}

	/**
	 * Same rules as the other two loaders, for the tratamiento table. Unlike them, no favorito
	 * entry is written per element.
	 */
	private int JSONTratamientos(int success, JSONObject jsonObjectTratamientos)
			throws JSONException {
		tq.open();
		// si la base de datos no tiene datos, se procede a coger las datos de
		// tratamientos
		if (tq.verificarDatosTratamiento() == 0) {
			// y si la lista de tratamientos tiene resultados
			if (success == 1) {
				// obtenemos la lista de tratamientos JSON para preparar la
				// tabla
				tratamientos = jsonObjectTratamientos
						.getJSONArray(TAG_TRATAMIENTOS);
				// Tratamientos are inserted in array order with no position passed.
				for (int i = 0; i < tratamientos.length(); i++) {
					JSONObject m = tratamientos.getJSONObject(i);
					// nombre del tratamiento
					TratamientoDTO tratamientoDTO = new TratamientoDTO();
					tratamientoDTO.setNombreTratamiento(m
							.getString(TAG_NOMBRE_TRATAMIENTO));
					// descripcion del tratamiento
					tratamientoDTO.setDescripcionTratamiento(m
							.getString(TAG_DESCRIPCION_TRATAMIENTO));
					// contenido del tratamiento
					tratamientoDTO.setContenidoTratamiento(m
							.getString(TAG_CONTENIDO_TRATAMIENTO));
					// se agrega los datos en la base de datos
					tq.addTratamientos(tratamientoDTO);
				}
				// se cierra la base de datos
				tq.close();
				return 1;
			} else
				// si no hay datos disponibles
				return 0;
		} else
			// si la base de datos ya tiene datos, ya esta cargada
			return 1;
	}
}
