import com.dv.edm.api.bean.DArchive;
import com.dv.edm.api.bean.DUser;
import com.dv.edm.api.bean.form.DDBItem;
import com.dv.edm.api.bean.form.DFormDefinition;
import com.dv.edm.api.bean.form.RecordExpressionBuilder;
import com.dv.edm.api.intrface.EngineInterface;
import com.dv.edm.api.util.EngineProxyHelper;
import com.dv.edm.api.util.EngineProxyHelperListener;
import com.dv.edm.api.util.RecordUtil;

import java.lang.reflect.Proxy;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.TimeZone;

/**
 * Uses the library as a caller does: loads a form, turns typed text into record values, builds the
 * record name, saves the form and calls the engine through a retrying proxy.
 * Usage: java -cp "target/classes:target/dependency/*" example/Example.java FORM.xml SAVED.xml
 */
public class Example {

	public static void main(String[] args) throws Exception {
		DArchive archive = new DArchive(1);
		archive.loadForm(args[0]);
		DFormDefinition form = archive.getFormDefinition();

		Map<String, String> typed = new LinkedHashMap<String, String>();
		typed.put("name", "Acme Corp");
		typed.put("since", "03/05/2024");
		typed.put("balance", "1,234.50");
		typed.put("active", "yes");
		typed.put("tier", "g");
		Object[] values = RecordUtil.makeObjectArrayForRecordFromStrings(form, typed, TimeZone.getDefault());
		for (DDBItem item : form.getDbItems()) {
			System.out.println(item.getLabel() + " = " + form.getRecordFieldValue(values, item.getDataField()));
		}
		Map<String, Object> fields = RecordUtil.objectValuesToMap(form, values);
		System.out.println("Record name: " + new RecordExpressionBuilder(form, fields).buildRecordName());

		form.saveAsXml(args[1]);
		System.out.println("Saved the form to " + args[1]);

		EngineProxyHelper engine = new EngineProxyHelper() {
			// STAND-IN for the engine server, which a real caller hands in here: it fails the first
			// call, as a dropped connection would, and then answers login with the user.
			private int calls;
			private final EngineInterface server = (EngineInterface) Proxy.newProxyInstance(
					EngineInterface.class.getClassLoader(), new Class<?>[] { EngineInterface.class },
					(proxy, method, methodArgs) -> {
						if (calls++ == 0) {
							throw new IllegalStateException("connection reset");
						}
						DUser user = new DUser(1);
						user.setUserName((String) methodArgs[0]);
						return user;
					});

			@Override
			protected EngineInterface getEngine() {
				return server;
			}
		};
		engine.setDelayAfterFirstTryInMilliseconds(200);
		engine.setListener(new EngineProxyHelperListener() {
			public void startingCall(String name) {
				System.out.println("engine: starting " + name);
			}
			public void tryingCall(String name, int attempt) {
				System.out.println("engine: try " + attempt + " of " + name);
			}
			public void exceptionThrown(String name, Throwable t) {
				System.out.println("engine: " + name + " failed: " + t.getMessage());
			}
			public void sleeping(String name, int triesLeft, int ms) {
				System.out.println("engine: waiting " + ms + " ms, " + triesLeft + " tries left");
			}
			public void afterCall(String name) {
				System.out.println("engine: " + name + " done");
			}
		});
		System.out.println("Logged in as " + engine.login("jsmith", "secret").getUserName());
	}
}
