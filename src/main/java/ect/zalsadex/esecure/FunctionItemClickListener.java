package ect.zalsadex.esecure;

import android.content.Intent;
import android.view.View;

import ect.zalsadex.esecure.ui.PreventTheftSetting;

/**
 *         对每项模块进行单独监听
 */
final class FunctionItemClickListener implements View.OnClickListener {
	final FunctionAdapter adapter;

	FunctionItemClickListener(FunctionAdapter functionAdapter) {
		adapter = functionAdapter;
	}

	/**
	 * The view must be a row built by FunctionAdapter, so its tag holds a ViewHolder. The label
	 * text chooses the action, with the same resource strings as the adapter.
	 */
	public final void onClick(View view) {

		ViewHolder holder = (ViewHolder) view.getTag();
		String name = holder.label.getText().toString();
		if (name.equals(adapter.functionList
				.getString(R.string.esecure_function_0_2))) {

			adapter.functionList.openBusiness();

		} else if (name.equals(adapter.functionList
				.getString(R.string.esecure_function_1_1))) {

			Intent intent = new Intent(adapter.functionList.context,
					PreventTheftSetting.class);
			// The action string lets PreventTheftSetting tell that it was opened from this list.
			intent.setAction("Function_Action");
			adapter.functionList.startActivity(intent);

		}

	}

}
