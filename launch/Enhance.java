/*
 * Build step: JDO enhancement of the persistent classes with the DataNucleus 2.0 enhancer.
 * Run by the pom as a Java source program: java -cp <enhancer classpath> launch/Enhance.java <classes dir>.
 * DataNucleus 2.0 reads "java.version" as "1.x" (it predates Java 9's version scheme), and its ASM 3
 * writes no stack map frames, which class files since Java 7 need; so the version is given as 1.8 and
 * the frames are computed again once the classes are enhanced.
 */
import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;
import java.util.logging.Level;
import java.util.logging.Logger;

import org.objectweb.asm.ClassReader;
import org.objectweb.asm.ClassWriter;

public class Enhance {

	public static void main(String[] args) throws Exception {
		System.setProperty("java.version", "1.8.0");
		Logger plugin = Logger.getLogger("DataNucleus.Plugin");
		plugin.setLevel(Level.OFF);

		List<String> arguments = new ArrayList<String>(List.of("-api", "JDO"));
		List<File> classes = new ArrayList<File>();
		for (File file : new File(args[0]).listFiles())
			if (file.getName().endsWith(".class")) classes.add(file);
		for (File file : classes) arguments.add(file.getPath());

		org.datanucleus.enhancer.DataNucleusEnhancer.main(arguments.toArray(new String[0]));

		for (File file : classes) {
			ClassReader reader = new ClassReader(Files.readAllBytes(file.toPath()));
			ClassWriter writer = new ClassWriter(ClassWriter.COMPUTE_FRAMES);
			reader.accept(writer, ClassReader.SKIP_FRAMES);
			Files.write(file.toPath(), writer.toByteArray());
		}
	}
}
