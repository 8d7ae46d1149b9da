/*
 * Builds the Trace Activation dialog on a new Frame that is never shown, sizes it with pack and
 * shows it.
 */
import com.lanvebex.portalbase.plblight.LightTraceDialog;
import java.awt.Frame;

/**
 * Opens the Trace Activation window as a calling program does
 */
public class LightTraceExample
{
   public static void main(String[] args)
   {
      LightTraceDialog dialog=new LightTraceDialog(new Frame());
      dialog.pack();
      dialog.setVisible(true);
   }
};
