package com.baidu.searchbox.net.update.v2;

import org.json.JSONObject;

/** A command handler whose data is the command's JSON object as it comes. */
public abstract class JsonCommandHandler extends CommandHandler<JSONObject> {
}
