/*
 * Bundles a sound list and the page tabs so RunPopThread can queue them with callSerially; run
 * hands both to reproduceSonidos, which plays each path as MP3 and then re-enables swiping.
 */
package userclasses;

import com.codename1.ui.Tabs;

import java.util.ArrayList;

/**
 * Runnable that plays the page's sounds on the EDT through reproduceSonidos.
 */
final class ReproduceSonidosRunnable implements Runnable {
  private final ArrayList listaSonidos;
  private final Tabs tabPaginas;

  private ReproduceSonidosRunnable(ArrayList listaSonidos, Tabs tabPaginas) {
    this.listaSonidos = listaSonidos;
    this.tabPaginas = tabPaginas;
  }

  @Override
  public void run() {
    RunPopThread.reproduceSonidos(listaSonidos, tabPaginas);
  }

  public static Runnable create(ArrayList listaSonidos, Tabs tabPaginas) {
    return new ReproduceSonidosRunnable(listaSonidos, tabPaginas);
  }
}
