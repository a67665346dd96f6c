package app.game;

import android.app.Activity;
import java.util.ArrayList;

public class GameState {

   public Activity activity;

   public ArrayList blocks;

   public int columns;

   public Object current;

   public Object initial;

   public Object score;

   public Object state;
}
