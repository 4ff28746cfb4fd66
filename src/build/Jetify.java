import com.android.tools.build.jetifier.core.config.ConfigParser;
import com.android.tools.build.jetifier.processor.*;
import java.io.File; import java.nio.file.*; import java.util.*;

/** Gradle's android.enableJetifier for the build: args are the folder of *.aar and the out folder (gets every AAR, support references rewritten). */
@SuppressWarnings("deprecation") public class Jetify {
  public static void main(String[] a) throws Exception {
    File in = new File(a[0]), out = new File(a[1]); out.mkdirs();
    // config, reversedMode, rewritingSupportLib, useFallbackIfTypeIsMissing, allowAmbiguousPackages, stripSignatures, dataBindingVersion
    Processor p = Processor.Companion.createProcessor3(ConfigParser.INSTANCE.loadDefaultConfig(), false, false, true, false, true, null);
    Set<FileMapping> todo = new LinkedHashSet<>();
    for (File aar : Objects.requireNonNull(in.listFiles((d, n) -> n.endsWith(".aar")))) {
      File t = new File(out, aar.getName());
      if (t.exists() && t.lastModified() >= aar.lastModified()) continue;
      if (aar.getName().startsWith("androidx.")) Files.copy(aar.toPath(), t.toPath(), StandardCopyOption.REPLACE_EXISTING);
      else todo.add(new FileMapping(aar, t));
    }
    if (!todo.isEmpty()) p.transform2(todo, true, true);  // copyUnmodifiedLibsAlso, skipLibsWithAndroidXReferences
  }
}
