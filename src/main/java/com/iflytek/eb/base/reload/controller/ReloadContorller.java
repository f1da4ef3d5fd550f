/*
 * Serves the reload page and, on the reload path, runs ReloadService.reload and puts a message for
 * the same view into the model.
 */
package com.iflytek.eb.base.reload.controller;

import com.iflytek.eb.base.reload.service.ReloadService;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Controller;
import org.springframework.ui.Model;
import org.springframework.web.bind.annotation.RequestMapping;

@Controller
public class ReloadContorller {

	@Autowired
	private ReloadService reloadService;
	
	
	@RequestMapping("/xtpz/reloadProps.do")
	public void goHome(Model model){
	}
	
	@RequestMapping("/xtpz/reload.do")
	public String reload(Model model){
		String msg=reloadService.reload();
		// An empty result means no field was changed; otherwise the service's HTML summary follows
		// a success heading.
		model.addAttribute("msg", "".equals(msg)?"无配置项需要更新！":"更新以下系统配置成功...<br/>"+msg);
		return "xtpz/reloadProps";
	}
	
}
