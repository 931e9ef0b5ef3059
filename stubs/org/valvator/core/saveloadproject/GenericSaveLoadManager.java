// Stand-in for the workbench's workspace loader. A workspace holds one folder a project: the
// project in "Project.xml", and each other saved item in a file named after its type, such as
// "EnvironmentalConditionsDataType_1.xml".
package org.valvator.core.saveloadproject;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.valvator.core.datatypes.project.Project;
import org.valvator.core.saveloadproject.serializers.SerializationBuilder;
import org.valvator.core.saveloadproject.serializers.XStreamSerializerWithMem;

public class GenericSaveLoadManager {

	private final XStreamSerializerWithMem serializer;
	private final Map<Class<?>, SerializationBuilder> builders = new LinkedHashMap<Class<?>, SerializationBuilder>();
	private final List<Project> projects = new ArrayList<Project>();

	public GenericSaveLoadManager(XStreamSerializerWithMem serializer) {
		this.serializer = serializer;
	}

	public void registerBuilder(Class<?> type, SerializationBuilder builder) {
		builders.put(type, builder);
	}

	public void setWorkspace(String path) {
		File[] folders = new File(path).listFiles(File::isDirectory);
		Arrays.sort(folders);
		for (File folder : folders) {
			Project project = (Project) builders.get(Project.class).build(new File(folder, "Project.xml"), serializer);
			for (Map.Entry<Class<?>, SerializationBuilder> builder : builders.entrySet()) {
				String prefix = builder.getKey().getSimpleName() + "_";
				for (File file : folder.listFiles((dir, name) -> name.startsWith(prefix)))
					project.addElement(builder.getKey(), builder.getValue().build(file, serializer));
			}
			projects.add(project);
		}
	}

	public List<Project> getAllProjects() {
		return projects;
	}
}
