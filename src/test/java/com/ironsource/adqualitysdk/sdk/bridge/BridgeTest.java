package com.ironsource.adqualitysdk.sdk.bridge;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.Bundle;
import android.os.Looper;
import android.util.Base64;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowChoreographer;
import org.robolectric.util.ReflectionHelpers;

import java.io.ByteArrayOutputStream;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.function.BooleanSupplier;
import java.util.zip.GZIPOutputStream;

@RunWith(RobolectricTestRunner.class)
public class BridgeTest {

    private static void esperar(BooleanSupplier condicao) throws InterruptedException {
        for (int i = 0; i < 100 && !condicao.getAsBoolean(); i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertTrue(condicao.getAsBoolean());
    }

    private static BridgeCallback registrar(List<List<Object>> chamadas) {
        return (handler, tracker, args) -> {
            chamadas.add(args);
            return new ConfigValue(true);
        };
    }

    /** Runs frames one by one, as a display would every 16 ms. */
    private static void quadros(int quantidade) {
        for (int i = 0; i < quantidade; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(ShadowChoreographer.getFrameDelay());
        }
    }

    private static int ouvintesDeLayout(View vista) {
        return ((List<?>) ReflectionHelpers.getField(ReflectionHelpers.getField(vista, "mListenerInfo"), "mOnLayoutChangeListeners")).size();
    }

    @Test
    public void handlerRodaACadaQuadroAteSerRemovido() {
        ShadowChoreographer.setPaused(true);
        ShadowChoreographer.setFrameDelay(Duration.ofMillis(16));
        List<List<Object>> chamadas = new ArrayList<>();
        SchedulerListener ouvinte = new BridgeFunctions().buildListener(new ActivityTracker(), Arrays.asList(registrar(chamadas)), null);
        BridgeFunctions.registerHandler(Arrays.asList(ouvinte));
        quadros(10);
        assertTrue(chamadas.size() >= 5);
        assertEquals(ouvinte, chamadas.get(0).get(0));

        BridgeFunctions.unregisterHandler(Arrays.asList(ouvinte));
        BridgeFunctions.registerHandler(Arrays.asList(ouvinte));
        quadros(1);
        int antes = chamadas.size();
        quadros(10);
        assertEquals(antes + 10, chamadas.size());

        BridgeFunctions.unregisterHandler(Arrays.asList(ouvinte));
        quadros(2);
        int depois = chamadas.size();
        quadros(10);
        assertEquals(depois, chamadas.size());
    }

    @Test
    public void receptorAvisaQuandoAConectividadeMuda() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        ConnectivityReceiver receptor = new ConnectivityReceiver(app);
        assertEquals("NetworkStateReceiver", ConnectivityReceiver.getLogTag());
        int[] avisos = {0};
        receptor.addListener(new ConnectionListener() {
            @Override
            public void onConnectionChanged() {
                avisos[0]++;
            }
        });

        app.sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
        esperar(() -> avisos[0] == 1);
        app.sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION).putExtra(ConnectivityManager.EXTRA_NO_CONNECTIVITY, true));
        esperar(() -> avisos[0] == 2);
        receptor.unregister();
    }

    @Test
    public void primeiroPlanoESegundoPlano() {
        List<String> eventos = new ArrayList<>();
        ActivityResumeWatcher observador = new ActivityResumeWatcher(new LifecycleListener() {
            public void onActivityStarted(Activity a) {
            }

            public void onActivityResumed(Activity a) {
            }

            @Override
            public void onForeground(Activity a) {
                eventos.add("frente");
            }

            @Override
            public void onBackground(Activity a) {
                eventos.add("fundo");
            }
        });
        ActivityController<Activity> tela = Robolectric.buildActivity(Activity.class).setup();
        tela.pause().stop().saveInstanceState(new Bundle());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600));
        tela.restart().resume();
        assertEquals(Arrays.asList("fundo", "frente"), eventos);

        observador.release();
        tela.pause();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600));
        assertEquals(2, eventos.size());
    }

    @Test
    public void toqueSobreAVistaERegistradoEOuvintesEnvolvemCallbacks() throws Exception {
        ViewTouchTracker.getInstance().register();
        ActivityController<Activity> controle = Robolectric.buildActivity(Activity.class).create();
        Activity tela = controle.get();
        FrameLayout raiz = new FrameLayout(tela);
        View alvo = new View(tela);
        raiz.addView(alvo);
        tela.setContentView(raiz);
        controle.start().resume().visible();
        shadowOf(Looper.getMainLooper()).idle();

        alvo.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 10, 20, 0));
        esperar(() -> ViewTouchTracker.getInstance().getLastTouch().x == 10);
        assertEquals(20, ViewTouchTracker.getInstance().getLastTouch().y);
        int ouvintesDeLayout = ouvintesDeLayout(raiz);
        for (int i = 1; i <= 3; i++) {
            raiz.layout(0, 0, 100 + i, 100);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertEquals(ouvintesDeLayout, ouvintesDeLayout(raiz));

        List<List<Object>> chamadas = new ArrayList<>();
        BridgeFunctions funcoes = new BridgeFunctions();
        Object toque = funcoes.newTouchListener(new ActivityTracker(), Arrays.asList(registrar(chamadas)), null);
        funcoes.setTouchListener(Arrays.asList(alvo, toque));
        assertNotNull(BridgeFunctions.getTouchListener(Arrays.asList(alvo)));
        assertTrue(alvo.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 1, 2, 0)));
        Object clique = funcoes.newClickListener(new ActivityTracker(), Arrays.asList(registrar(chamadas)), null);
        funcoes.setClickListener(Arrays.asList(alvo, clique, true));
        alvo.performClick();
        assertEquals(2, chamadas.size());
        assertEquals(alvo, chamadas.get(1).get(2));
    }

    @Test
    public void valoresDeConfiguracaoRegistrosEAuxiliares() throws Exception {
        assertFalse(new ConfigValue(0).asBoolean());
        assertTrue(new ConfigValue(5L).asBoolean());
        assertFalse(new ConfigValue("").asBoolean());
        assertFalse(new ConfigValue(null).asBoolean());
        assertEquals(2.5, new ConfigValue(2.5).asNumber());
        assertNull(new ConfigValue("x").asNumber());
        ConfigValue valor = new ConfigValue("x").setStrict(true).withLenient().markReady();
        assertTrue(valor.isStrict() && valor.isLenient() && valor.isReady());

        AdapterRegistry registro = new AdapterRegistry();
        registro.addAdapter("tapjoy");
        assertTrue(registro.allStopped());
        assertNotNull(AdapterRegistry.findAdapter(registro, "tapjoy"));
        assertNull(registro.getVersion("ogury"));

        assertTrue(StringDecoder.areValidPair("chave", "valor"));
        assertFalse(StringDecoder.areValidPair("", "valor"));
        assertEquals(Arrays.asList("1", "22"), StringUtils.findAllMatches("a1b22", "\\d+"));
        assertEquals("arquivo", StringUtils.removeSuffix("arquivo.txt", ".txt"));
        assertFalse(StringUtils.isValidLength("abcd", 3));
        ByteArrayOutputStream compactado = new ByteArrayOutputStream();
        try (GZIPOutputStream gzip = new GZIPOutputStream(compactado)) {
            gzip.write(new byte[20000]);
        }
        String grande = Base64.encodeToString(compactado.toByteArray(), 0);
        assertTrue(StringUtils.isGzipBase64(grande));
        Thread descompactar = new Thread(() -> StringUtils.gunzipBase64(grande)); // more than 8192 bytes
        descompactar.setDaemon(true);
        descompactar.start();
        descompactar.join(20000);
        assertFalse(descompactar.isAlive());

        assertEquals(com.tapjoy.Tapjoy.getVersion(), new TapjoyRegistry("tapjoy").getVersion());
        assertEquals(com.ogury.sdk.Ogury.getSdkVersion(), new OguryAdapter("ogury").getSdkVersion());
        assertEquals(com.yandex.mobile.ads.common.MobileAds.getLibraryVersion(), new YandexAdBridge("yandex").getVersion());
    }
}
