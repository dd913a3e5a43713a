package ect.zalsadex.esecure;

import android.content.Intent;
import android.view.View;

import ect.zalsadex.esecure.ui.SaveProgrammerEntrance;

import file.manager.FileManager;

import programme.secure.ui.LockProgrammeActivity;
import programme.secure.ui.StopUnstallActivity;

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
				.getString(R.string.esecure_function_0_1))) {

			Intent intent = new Intent(adapter.functionList.context,
					SaveProgrammerEntrance.class);
			adapter.functionList.startActivity(intent);
			// The list is finished after the entry screen starts, so it is not left on the back
			// stack.
			adapter.functionList.finish();

		} else if (name.equals(adapter.functionList
				.getString(R.string.esecure_function_0_2))) {

			adapter.functionList.openBusiness();

		} else if (name.equals(adapter.functionList
				.getString(R.string.esecure_function_0_4))) {

			adapter.functionList.startActivity(new Intent(
					adapter.functionList.context, FileManager.class));

		} else if (name.equals(adapter.functionList
				.getString(R.string.esecure_function_0_5))) {

			// This branch passes the activity itself as the Intent context, unlike the other
			// branches.
			adapter.functionList.startActivity(new Intent(
					adapter.functionList, LockProgrammeActivity.class));

		} else if (name.equals(adapter.functionList
				.getString(R.string.esecure_function_0_6))) {

			adapter.functionList.startActivity(new Intent(
					adapter.functionList.context, StopUnstallActivity.class));

		}

	}

}
